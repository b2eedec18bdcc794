/*
 * Confirm-button handler for a ConfirmDialog: it dismisses the dialog's AlertDialog first and then
 * starts the thread it was built with, so the confirmed work runs off the UI thread.
 */
package com.dorderix.supads.activity;

import android.view.View;

// confirm: closes the dialog and starts the confirmed work
public class ConfirmDialogConfirmListener implements View.OnClickListener {
    public final ConfirmDialog confirmDialog;
    public final Thread thread;

    public ConfirmDialogConfirmListener(ConfirmDialog confirmDialog, Thread thread) {
        this.confirmDialog = confirmDialog;
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dialog.dismiss();
        thread.start();
    }
}
