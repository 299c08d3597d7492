/*
 * Ad listener that, on the first ad load while the shared flag is set, clears the flag and posts a
 * PieceLayoutTask for the game field.
 */
package app.puzzle.ui;

import android.os.Handler;

import com.game.puzzlegame.GameField;
import com.google.android.gms.ads.AdListener;

import kotlin.jvm.internal.Ref;

public final class DelayedLayoutTask extends AdListener {
    /**
     * Held by reference so the creator and this listener share one value; once cleared, later ad
     * loads post nothing.
     */
    public final Ref.BooleanRef pending;
    public final GameField field;

    public DelayedLayoutTask(Ref.BooleanRef pending, GameField field) {
        super();
        this.pending = pending;
        this.field = field;
    }

    @Override
    public final void onAdLoaded() {
        Ref.BooleanRef pending = this.pending;
        // Runs the re-layout only once
        if (pending.element) {
            pending.element = false;
            Handler handler = new Handler();
            GameField field = this.field;
            handler.postDelayed(new PieceLayoutTask(field), 1L);
        }
    }
}
