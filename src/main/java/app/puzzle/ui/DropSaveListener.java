package app.puzzle.ui;

import android.content.DialogInterface;

/**
 * Save button handler for the PieceDropListener win dialog. It runs SaveImageListener for a
 * PieceTouchListener that carries the drop listener's values.
 */
public final class DropSaveListener implements DialogInterface.OnClickListener {
    public final PieceDropListener owner;

    public DropSaveListener(PieceDropListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SaveImageListener(touchOwner(this.owner)).onClick(dialog, which);
    }

    /** A PieceTouchListener with the same values as the drop listener, imageTag included. */
    static PieceTouchListener touchOwner(PieceDropListener owner) {
        PieceTouchListener listener = new PieceTouchListener(owner.context, owner.pieces, owner.activity, owner.settings, owner.pieceCount, owner.boardHeight, owner.boardWidth, owner.image, owner.storage, owner.name, owner.complexity);
        listener.imageTag = owner.imageTag;
        return listener;
    }
}
