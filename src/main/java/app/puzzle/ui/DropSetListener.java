package app.puzzle.ui;

import android.content.DialogInterface;

/**
 * Set button handler for the PieceDropListener win dialog. It runs ClickActionListener's set
 * wallpaper action (mode 1) for a PieceTouchListener that carries the drop listener's values.
 */
public final class DropSetListener implements DialogInterface.OnClickListener {
    public final PieceDropListener owner;

    public DropSetListener(PieceDropListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ClickActionListener(DropSaveListener.touchOwner(this.owner), 1).onClick(dialog, which);
    }
}
