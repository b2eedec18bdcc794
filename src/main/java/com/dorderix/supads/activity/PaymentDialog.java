/*
 * Shows a centered, cancelable payment dialog with an item description and a price given in
 * hundredths, and on a pay click starts a background pay task for the order unless the same amount
 * was paid within a set interval. A lazily created shared instance keeps the most recent dialog,
 * and each showPayment call replaces it. The last payment's time and amount are saved in
 * preferences as "<time>#<amount>" and read back on the next click to block repeats.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class PaymentDialog {
    public static volatile PaymentDialog instance;

    public AlertDialog dialog;

    public static IWXAPI wxApi;

    /**
     * Double-checked locking: the volatile field makes sure other threads only see a fully
     * constructed instance.
     */
    public static PaymentDialog getInstance() {
        if (instance == null) {
            synchronized (PaymentDialog.class) {
                if (instance == null) {
                    instance = new PaymentDialog();
                }
            }
        }
        return instance;
    }

    /**
     * amount is in hundredths, so 1999 is formatted from the parts 19 and 99.
     */
    public void showPayment(Activity activity, String detail, int amount, String order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);//设置是否可以点击返回键取消弹框
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The custom layout is set after show(), so it replaces the layout the AlertDialog
            // puts in place when shown.
            window.setContentView(R.layout.supads_dialog_payment);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.findViewById(R.id.supads_payment_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ((TextView) window.findViewById(R.id.supads_payment_tv_detail_and_amount)).setText(String
                    .format(activity.getString(R.string.supads_string_detail_and_price_is), detail, amount / 100, amount % 100));
            window.findViewById(R.id.supads_payment_btn_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // last order is stored as "<time>#<amount>"
                    String last_order = (String) PayUtils.getPref(activity, "supads.last_order", "");
                    // With no saved order, the empty default splits into one element, so the check
                    // is skipped and payment goes ahead.
                    String[] arr = last_order.split("#");
                    Long now = System.currentTimeMillis();
                    boolean b = true;
                    if (arr.length >= 2) {
                        // A stored value that is not numeric makes these parses throw inside the
                        // click handler.
                        Long last_time = Long.parseLong(arr[0]);
                        int last_amount = Integer.parseInt(arr[1]);
                        // A click is blocked only if both hold: it comes within
                        // repeatOrderInterval of the last saved time and uses the same amount, so
                        // a different amount passes at once.
                        if (now - last_time < MISC.repeatOrderInterval &&
                                amount == last_amount) {
                            b = false;
                        }
                    }
                    if (b) {
                        RadioGroup radioGroup = window.findViewById(R.id.supads_payment_radio_group);
                        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                        // The pay task runs on a new thread, and the time and amount are saved
                        // right after it starts, whatever the task's outcome.
                        new Thread(new PayUtils.PayTask(order, "wechat", activity)).start();
                        PayUtils.putPref(activity, "supads.last_order", now + "#" + amount);
                    } else {
                        // Tells the user that the same order was paid too often and to try again
                        // later.
                        PayUtils.showToast(activity, "频繁支付同一订单，请稍后再试", 0);
                    }
                }
            });
        }
    }


}
