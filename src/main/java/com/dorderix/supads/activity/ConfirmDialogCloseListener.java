package com.dorderix.supads.activity;

// the close button: the same as cancel
public class ConfirmDialogCloseListener extends ConfirmDialogCancelListener {
    /**
     * onClose behaves exactly like onCancel, including when it is null.
     */
    public ConfirmDialogCloseListener(ConfirmDialog confirmDialog, Runnable onClose) {
        super(confirmDialog, onClose);
    }
}
