/*
 * Handles the pay button. It checks consent to the VIP service text, then login, then reads the
 * chosen VIP item and the stored profile from JSON preferences. An expired (or non) VIP orders at
 * once; a running VIP is first asked through PaymentRenewalDialog, which gets the ordering step as
 * a Runnable. Ordering makes the network request on a new thread, then on the UI thread shows the
 * payment and offers the order number to accountActivity.finishSignals for the status poller.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import org.json.JSONException;
import org.json.JSONObject;

// orders the selected VIP item, shows its payment and hands the order to the status poller
public class PayClickListener implements View.OnClickListener {
    public final AccountActivity accountActivity;
    public final Activity activity;

    public PayClickListener(AccountActivity accountActivity, Activity activity) {
        this.accountActivity = accountActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Consent is needed only when there is service text to agree to; an empty text skips this
        // check.
        if (!MISC.vipServiceText.isEmpty() && !PayUtils.getPref(activity, "supads.agree_vip_serve", false)) {
            PayUtils.showToast(activity, activity.getString(R.string.supads_string_agree_vip_serve_first), Toast.LENGTH_SHORT);
            return;
        }
        // No stored token means no login, so the login flow runs in place of ordering and this
        // click ends.
        if (PayUtils.getPref(activity, "supads.token", "").isEmpty()) {
            new LoginClickListener(accountActivity, activity).onClick(v);
            return;
        }
        final int level = accountActivity.selectedLevel;
        final JSONObject item;
        final JSONObject profile;
        try {
            // selectedLevel indexes vip_items directly, e.g. level 2 picks the third item.
            // Malformed JSON or a missing key is logged and ends the click with no message.
            item = new JSONObject(PayUtils.getPref(activity, "supads.payconfig", "{}"))
                    .getJSONArray("vip_items").getJSONObject(level);
            profile = new JSONObject(PayUtils.getPref(activity, "supads.profile", "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Runnable order = () -> order(level, item);
        if (PayUtils.isVipExpired(activity)) {
            order.run();
            return;
        }
        // a VIP is asked whether to renew
        if (PaymentRenewalDialog.instance == null) {
            synchronized (PaymentRenewalDialog.class) {
                if (PaymentRenewalDialog.instance == null) {
                    PaymentRenewalDialog.instance = new PaymentRenewalDialog();
                }
            }
        }
        String vipLevel = profile.optString("vip_level");
        // When vip_level contains the marker text, the level itself is shown in place of the
        // expiry date.
        PaymentRenewalDialog.instance.showRenewal(activity, vipLevel.contains("终身") ? vipLevel : profile.optString("vip_expired_at"), order);
    }

    public void order(final int level, final JSONObject item) {
        new Thread(() -> {
            // This runs off the UI thread. A null result means no order was created, so a toast is
            // shown and nothing else happens.
            final JSONObject order = PayUtils.getData(activity, "/order/create_order", "?vip_index=" + level);
            if (order == null) {
                PayUtils.showToast(activity, activity.getString(R.string.supads_string_order_failed), Toast.LENGTH_SHORT);
                return;
            }
            activity.runOnUiThread(() -> {
                String orderNo = order.optString("order_no");
                PaymentDialog.getInstance().showPayment(activity, item.optString("vip_title"),
                        Integer.parseInt(item.optString("vip_price")), orderNo);
                // The order number is queued only after the payment is shown, so the poller gets
                // each created order once.
                accountActivity.finishSignals.offer(orderNo);
            });
        }).start();
    }
}
