package app.puzzle.ui;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

/**
 * Handles completion of the win sound.
 *
 * <p>After the sound finishes, displays a dialog offering three options:
 * Close, Save and Set.</p>
 */
public final class WinCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PieceTouchListener owner;

    public WinCompletionListener(PieceTouchListener owner) {
        this.owner = owner;
    }

    /**
     * Called when the win sound has finished playing.
     * Presents the victory dialog with Close, Save, and Set options.
     *
     * @param mp the MediaPlayer that completed playback
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished player is released before the dialog is built.
        mp.release();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.owner.activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(R.string.win_text);
        alertDialogBuilder.setTitle(R.string.win_title);
        DialogDismissListener closeListener = new DialogDismissListener(alertDialogBuilder, this.owner);
        // Close is set directly on the params instead of through a builder method. Its listener
        // finishes the activity.
        alertDialogBuilder.setNeutralButton("Close", closeListener);
        // Save runs SaveImageListener, and Set runs DialogActionListener with mode 1.
        alertDialogBuilder.setNegativeButton("Save", new SaveImageListener(this.owner));
        alertDialogBuilder.setPositiveButton("Set", new ClickActionListener(this.owner, 1));
        // The dialog appears only after the win sound ends, never while it plays.
        alertDialogBuilder.create().show();
    }
}
