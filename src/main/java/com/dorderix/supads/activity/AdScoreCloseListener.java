/*
 * Click handler that only dismisses the AlertDialog given to its constructor; the AdScoreDialog it
 * also receives is kept in a public field and not read here.
 */
package com.dorderix.supads.activity;

import android.app.AlertDialog;
import android.view.View;

public class AdScoreCloseListener implements View.OnClickListener {
    public final AdScoreDialog scoreDialog;
    public final AlertDialog alertDialog;

    public AdScoreCloseListener(AdScoreDialog scoreDialog, AlertDialog alertDialog) {
        this.scoreDialog = scoreDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
