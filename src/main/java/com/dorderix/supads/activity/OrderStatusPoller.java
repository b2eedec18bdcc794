/*
 * Polls a server for whether an order has been paid, on a background thread fed by orders taken
 * from the account activity's finishSignals queue. Each order number is checked once; if unpaid it
 * is put back on the queue after a second, so one order keeps cycling until it is paid. A paid
 * order dismisses the payment dialog, shows a success dialog on the UI thread and refreshes the
 * profile and login status. Sending the string "finish" through the queue ends the loop.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Window;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.dorderix.supads.utils.ToastRunnable;
import com.fenlatec.effecteditor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusPoller implements Runnable {
    public final AccountActivity accountActivity;
    public final Activity activity;

    public OrderStatusPoller(AccountActivity accountActivity, Activity activity) {
        this.accountActivity = accountActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            String orderNo = null;
            try {
                // take blocks until an order arrives; if interrupted, orderNo stays null and the
                // loop simply waits again.
                orderNo = accountActivity.finishSignals.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (orderNo == null) continue;
            // "finish" is a sentinel rather than an order number, so it must never be requeued or
            // sent to the server.
            if (orderNo.equals("finish")) {
                break;
            }

            boolean isPaid = false;
            // While the activity is not resumed no request is made, isPaid stays false, and the
            // order is requeued, so checking resumes once the activity is resumed again.
            if (accountActivity.resumed) {
                boolean isDebuggable = MISC.isDebuggable(activity);
                String response = PayUtils.httpGet(PayUtils.baseUrl + "/order/get_order_status",
                        String.format("?order_no=%s", orderNo), PayUtils.buildHeaders(activity));
                if (response != null) {
                    try {
                        JSONObject jsobj = new JSONObject(response);
                        String status = jsobj.optString("status");
                        String message = jsobj.optString("message");
                        // Payment needs both the status string "200" and data.is_paid equal to 1;
                        // a missing data object, a JSON parse error or a null response all count
                        // as unpaid and lead to a retry.
                        if (status.equals("200")) {
                            JSONObject data = jsobj.optJSONObject("data");
                            if (data != null && 1 == data.optInt("is_paid")) {
                                isPaid = true;
                            }
                        } else if (!message.isEmpty()) {
                            // Server messages and error texts are only shown as toasts when the
                            // app is debuggable.
                            if (isDebuggable) {
                                activity.runOnUiThread(new ToastRunnable(activity, message, 0));
                            }
                        } else if (isDebuggable) {
                            String error = "获取订单失败，错误码: " + status;
                            activity.runOnUiThread(new ToastRunnable(activity, error, 0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (isDebuggable) {
                    activity.runOnUiThread(new ToastRunnable(activity, "请检测网络连接", 0));
                }
            }

            if (isPaid) {
                PaymentDialog paymentDialog = PaymentDialog.getInstance();
                AlertDialog dialog = paymentDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    paymentDialog.dialog.dismiss();
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Lazily creates the shared success dialog holder with double-checked
                        // locking; a fresh AlertDialog is built into it on every successful
                        // payment.
                        if (PaymentSucceedDialog.instance == null) {
                            synchronized (PaymentSucceedDialog.class) {
                                if (PaymentSucceedDialog.instance == null) {
                                    PaymentSucceedDialog.instance = new PaymentSucceedDialog();
                                }
                            }
                        }
                        PaymentSucceedDialog succeedDialog = PaymentSucceedDialog.instance;
                        succeedDialog.dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound)).create();
                        succeedDialog.dialog.setCanceledOnTouchOutside(true);
                        succeedDialog.dialog.setCancelable(true);
                        succeedDialog.dialog.show();
                        Window window = succeedDialog.dialog.getWindow();
                        // Content, gravity, background and the confirm button listener are only
                        // set up if the shown dialog has a window.
                        if (window != null) {
                            window.setContentView(R.layout.supads_dialog_payment_succeed);
                            window.setGravity(Gravity.CENTER);
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            window.findViewById(R.id.supads_succeed_btn_confirm)
                                    .setOnClickListener(new PaymentSucceedConfirmListener(succeedDialog));
                        }
                    }
                });

                // Once the profile has been fetched, the login status shown by the account
                // activity is refreshed through the callback.
                PayUtils.fetchProfile(activity, new Runnable() {
                    @Override
                    public void run() {
                        accountActivity.refreshLoginStatus(activity);
                    }
                });
            } else {
                // not paid yet: queue the order again and check once more a second later
                try {
                    // A paid order is not put back, so this is the only path that keeps an order
                    // being polled.
                    Thread.sleep(1000L);
                    accountActivity.finishSignals.put(orderNo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
