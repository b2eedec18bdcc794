/*
 * Holds a confirmation AlertDialog in a shared, lazily set instance.
 */
package com.dorderix.supads.activity;

import android.app.AlertDialog;

public class ConfirmDialog {
    public static volatile ConfirmDialog instance;
    public AlertDialog dialog;
}
