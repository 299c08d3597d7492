package app.puzzle.ui;

import android.os.Handler;

import com.game.puzzlegame.GameField;

public final class DelayedLayoutTask extends a4.c_2 {
    public final g8.n_2 pending;
    public final GameField field;

    public DelayedLayoutTask(g8.n_2 pending, GameField field) {
        super();
        this.pending = pending;
        this.field = field;
    }

    @Override
    public final void e() {
        g8.n_2 pending = this.pending;
        // Runs the re-layout only once
        if (pending.a) {
            // The flag is cleared before posting, so later calls to e() queue nothing more.
            pending.a = false;
            Handler handler = new Handler();
            GameField field = this.field;
            // Posting defers the re-layout to a later message on this thread's looper instead of
            // running it inside e().
            handler.postDelayed(new PuzzleTask(field, 0), 1L);
        }
    }
}
