package com.dorderix.supads.activity;

import android.view.View;

// cancel: closes the dialog and runs what the caller asked for on cancel, if anything
public class ConfirmDialogCancelListener implements View.OnClickListener {
    public final ConfirmDialog confirmDialog;
    public final Runnable onCancel;

    public ConfirmDialogCancelListener(ConfirmDialog confirmDialog, Runnable onCancel) {
        this.confirmDialog = confirmDialog;
        this.onCancel = onCancel;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dialog.dismiss();
        // onCancel may be null when the caller wants nothing beyond closing. The dialog is
        // dismissed either way.
        if (onCancel != null) {
            onCancel.run();
        }
    }
}
