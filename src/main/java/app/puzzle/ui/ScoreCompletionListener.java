package app.puzzle.ui;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;

/**
 * Handles completion of the win sound.
 *
 * <p>After the sound finishes, displays a dialog with Close, Save and Set options.</p>
 */
public final class ScoreCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PieceDropListener owner;

    public ScoreCompletionListener(PieceDropListener owner) {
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
        // Releases the finished player, then builds the same three-button dialog as
        // WinCompletionListener, but for PieceDropListener.
        mp.release();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.owner.activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(R.string.win_text);
        alertDialogBuilder.setTitle(R.string.win_title);
        DialogCloseListener closeListener = new DialogCloseListener(alertDialogBuilder, this.owner);
        alertDialogBuilder.setNeutralButton("Close", closeListener);
        // Save and Set here use the drop-specific listeners, DropSaveListener and DropSetListener.
        alertDialogBuilder.setNegativeButton("Save", new DropSaveListener(this.owner));
        alertDialogBuilder.setPositiveButton("Set", new DropSetListener(this.owner));
        alertDialogBuilder.create().show();
    }
}
