/*
 * Holds the payment-success AlertDialog in a shared, lazily set instance.
 */
package com.dorderix.supads.activity;

import android.app.AlertDialog;

public class PaymentSucceedDialog {
    public static volatile PaymentSucceedDialog instance;
    public AlertDialog dialog;
}
