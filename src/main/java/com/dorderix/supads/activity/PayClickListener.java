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
        if (!MISC.vipServiceText.isEmpty() && !PayUtils.getPref(activity, "supads.agree_vip_serve", false)) {
            PayUtils.showToast(activity, activity.getString(R.string.supads_string_agree_vip_serve_first), Toast.LENGTH_SHORT);
            return;
        }
        if (PayUtils.getPref(activity, "supads.token", "").isEmpty()) {
            new LoginClickListener(accountActivity, activity).onClick(v);
            return;
        }
        final int level = accountActivity.selectedLevel;
        final JSONObject item;
        try {
            item = new JSONObject(PayUtils.getPref(activity, "supads.payconfig", "{}"))
                    .getJSONArray("vip_items").getJSONObject(level);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new Thread(() -> {
            final JSONObject order = PayUtils.getData(activity, "/order/create_order", "?vip_index=" + level);
            if (order == null) {
                PayUtils.showToast(activity, activity.getString(R.string.supads_string_order_failed), Toast.LENGTH_SHORT);
                return;
            }
            activity.runOnUiThread(() -> {
                String orderNo = order.optString("order_no");
                PaymentDialog.getInstance().showPayment(activity, item.optString("vip_title"),
                        Integer.parseInt(item.optString("vip_price")), orderNo);
                accountActivity.finishSignals.offer(orderNo);
            });
        }).start();
    }
}
