/*
 * Turns an ad-load event into one deferred relayout of the puzzle: the first load while
 * needsLayout is set clears the flag and posts a PieceLayoutTask.
 */
package app.puzzle.ui;

import android.os.Handler;

import com.game.puzzlegame.GameField;
import com.google.android.gms.ads.AdListener;

public final class PieceLayoutScheduler extends AdListener {
    public final GameField gameField;

    public PieceLayoutScheduler(GameField gameField) {
        this.gameField = gameField;
    }

    @Override
    public final void onAdLoaded() {
        GameField gameField = this.gameField;
        if (gameField.needsLayout) {
            gameField.needsLayout = false;
            new Handler().postDelayed(new PieceLayoutTask(this.gameField), 1);
        }
    }
}
