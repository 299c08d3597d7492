/*
 * Closes the win dialog for a PieceDropListener and ends that listener's activity.
 */
package app.puzzle.ui;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    public final PieceDropListener owner;

    public DialogCloseListener(androidx.appcompat.app.AlertDialog.Builder dialogBuilder, PieceDropListener owner) {
        this.dialogBuilder = dialogBuilder;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogBuilder.create().dismiss();
        // The which argument is ignored; any button wired to this listener ends the activity.
        this.owner.activity.finish();
    }
}
