/*
 * Runnable whose work is chosen by the kind code, with the meaning of its two object slots
 * depending on that code. Only kind 0 does anything: it records a piece view's current bottom edge
 * in the puzzle state. Any other kind does nothing.
 */
package app.puzzle.ui;

import com.game.puzzlegame.GameField;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    
    public final Object first;
    
    public final Object second;
    
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                GameField field = (GameField)this.first;
                PuzzlePieceView v = (PuzzlePieceView)this.second;
                int defaultComplexity = GameField.DEFAULT_COMPLEXITY;
                Intrinsics.checkNotNullParameter(field, "this$0");
                Intrinsics.checkNotNullParameter(v, "$view");
                PuzzleState storage = field.storage;
                if (storage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storage");
                }
                
                // selectedPieces must already hold one entry per piece, which PieceLayoutRunnable
                // fills with zeros, because set replaces the value at the piece's index in
                // field.pieces rather than appending.
                storage.selectedPieces.set(field.pieces.indexOf(v), Integer.valueOf(v.getBottom()));
                break;
            default:
        }
    }
    
    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
