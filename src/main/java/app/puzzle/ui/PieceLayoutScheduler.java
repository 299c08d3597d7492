package app.puzzle.ui;

import android.os.Handler;

import com.game.puzzlegame.GameField;

public final class PieceLayoutScheduler extends a4.c_2 {
    public final GameField gameField;

    public PieceLayoutScheduler(GameField gameField) {
        this.gameField = gameField;
    }

    @Override
    public final void e() {
        GameField gameField = this.gameField;
        if (gameField.needsLayout) {
            // The flag is cleared before posting, so repeated calls queue the task only once until
            // needsLayout is set again.
            gameField.needsLayout = false;
            // Posting runs the task after the current message instead of inline.
            new Handler().postDelayed(new PieceLayoutTask(this.gameField), 1);
        }
    }
}
