/*
 * Shows a membership status dialog that can't be closed by the back key or an outside touch. If
 * expire_time contains the lifelong marker, it shows a lifelong message, hides the cancel button
 * and makes confirm only close the dialog. Otherwise the message includes the expiry text, confirm
 * closes the dialog and then runs the given pay callback, and cancel just closes it.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenlatec.effecteditor.R;

public class PaymentRenewalDialog {
    public static volatile PaymentRenewalDialog instance;

    public AlertDialog dialog;


    public void showRenewal(Activity activity, String expire_time, Runnable runnable_pay) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound));
        dialog = builder.create();
        // Only the dialog's buttons can close it, because back presses and outside touches are
        // ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);//设置是否可以点击返回键取消弹框
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.supads_dialog_payment_renewal);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.findViewById(R.id.supads_renewal_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView tv = window.findViewById(R.id.supads_renewal_message);
            // This is a substring match, so any expiry text containing the marker counts as
            // lifelong.
            if (expire_time.contains("终身")) {
                tv.setText(activity.getString(R.string.supads_string_you_are_lifelong_vip));
                window.findViewById(R.id.supads_renewal_btn_cancel).setVisibility(View.GONE);
                window.findViewById(R.id.supads_renewal_btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                // expire_time goes into the format string's placeholder unchanged.
                tv.setText(String.format(activity.getString(R.string.supads_string_you_are_vip), expire_time));
                window.findViewById(R.id.supads_renewal_btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed first, so runnable_pay runs after this dialog
                        // has closed.
                        dialog.dismiss();
                        runnable_pay.run();
                    }
                });
                window.findViewById(R.id.supads_renewal_btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }


}
