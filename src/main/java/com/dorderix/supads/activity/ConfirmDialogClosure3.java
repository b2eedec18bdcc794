package com.dorderix.supads.activity;

// the close button: the same as cancel
public class ConfirmDialogClosure3 extends ConfirmDialogClosure2 {
    public ConfirmDialogClosure3(ConfirmDialog confirmDialog, Runnable onClose) {
        super(confirmDialog, onClose);
    }
}
