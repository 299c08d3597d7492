/*
 * Plain mutable holder of a puzzle's grid, counts, score, selected pieces and solved flag.
 */
package app.puzzle.ui;

import java.util.ArrayList;

/** Holds mutable puzzle state. */
public final class PuzzleState {
    public int columns, rows, pieceCount, score, hintsUsed;
    public ArrayList<Integer> selectedPieces = new ArrayList<Integer>();
    public boolean solved;
}
