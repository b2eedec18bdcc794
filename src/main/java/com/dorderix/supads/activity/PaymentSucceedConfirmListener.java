/*
 * Confirm-button listener that only dismisses the payment-success dialog. That dialog's field must
 * already be set.
 */
package com.dorderix.supads.activity;

import android.view.View;

public class PaymentSucceedConfirmListener implements View.OnClickListener {
    public final PaymentSucceedDialog succeedDialog;

    public PaymentSucceedConfirmListener(PaymentSucceedDialog succeedDialog) {
        this.succeedDialog = succeedDialog;
    }

    @Override
    public void onClick(View v) {
        succeedDialog.dialog.dismiss();
    }
}
