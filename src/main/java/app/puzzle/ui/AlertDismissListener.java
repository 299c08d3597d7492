/*
 * Dialog button handler that makes a dialog from the stored builder and dismisses it.
 */
package app.puzzle.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class AlertDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public AlertDismissListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = this.builder;
        // Works from the builder alone; neither the dialog argument nor which is read.
        builder.create().dismiss();
    }
}
