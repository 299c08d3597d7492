package app.puzzle.ui;

import android.media.MediaPlayer;

import androidx.appcompat.app.AlertController;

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
        androidx.appcompat.app.b_2.a_2 alertDialogBuilder = new androidx.appcompat.app.b_2.a_2(this.owner.activity);
        alertDialogBuilder.a.m = false;
        alertDialogBuilder.b(R.string.win_text);
        alertDialogBuilder.e(R.string.win_title);
        DialogCloseListener closeListener = new DialogCloseListener(alertDialogBuilder, this.owner);
        AlertController.b_2 params = alertDialogBuilder.a;
        params.k = "Close";
        params.l = closeListener;
        // Save and Set here use the drop-specific listeners, DropSaveListener and DropSetListener.
        alertDialogBuilder.c("Save", new DropSaveListener(this.owner));
        alertDialogBuilder.d("Set", new DropSetListener(this.owner));
        alertDialogBuilder.a().show();
    }
}
