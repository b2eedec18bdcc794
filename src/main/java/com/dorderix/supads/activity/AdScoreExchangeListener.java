/*
 * Handles the button that trades points for ad-free time. prices[0] is the number of milliseconds
 * added to the expiry and prices[1] is the point cost. When the score is too low it only shows a
 * toast. Otherwise it asks for confirmation and, on confirm, extends the expiry, deducts the cost
 * and repaints the score dialog.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.dorderix.supads.utils.MISC;
import com.fenlatec.effecteditor.R;

public class AdScoreExchangeListener implements View.OnClickListener {

    public final AdScoreDialog scoreDialog;

    public final int[] prices;

    public final Activity activity;

    public final AlertDialog alertDialog;

    public AdScoreExchangeListener(AdScoreDialog scoreDialog, int[] prices, Activity activity, AlertDialog alertDialog) {
        super();
        this.scoreDialog = scoreDialog;
        this.prices = prices;
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Having exactly the cost is enough, since the remaining score may be zero.
        if ((MISC.initScore - prices[1]) < 0) {
            Toast.makeText(activity, R.string.supads_string_adscore_need_more, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The confirmation cannot be dismissed by back or outside touch, so the user must pick
        // confirm or cancel.
        builder.setTitle(R.string.supads_string_adscore_consume_title)
                .setMessage(String.format(activity.getString(R.string.supads_string_adscore_consume_content), prices[1]))
                .setCancelable(false)
                .setPositiveButton(R.string.supads_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The expiry is extended, the points are taken and refreshDialog runs
                        // last, so the repaint shows both new values.
                        AdScoreDialog.addExpireTime(activity, prices[0]);
                        AdScoreDialog.addScore(scoreDialog, activity, -prices[1]);
                        scoreDialog.refreshDialog(activity, alertDialog);
                    }
                })
                .setNegativeButton(R.string.supads_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
