/*
 * Shows in a toast the mobile number read from the stored profile JSON; with no profile stored it
 * shows a sign-in prompt instead.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import org.json.JSONException;
import org.json.JSONObject;

// real-name verification: an account is verified through the mobile number it signed in with
public class RealNameClickListener implements View.OnClickListener {
    public final AccountManagerActivity managerActivity;
    public final Activity activity;

    public RealNameClickListener(AccountManagerActivity managerActivity, Activity activity) {
        this.managerActivity = managerActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String profile = PayUtils.getPref(activity, "supads.profile", "");
        // An empty profile is the signed-out state, either getPref's default or the blank value
        // DeleteAccountCallback stores.
        if (profile.isEmpty()) {
            PayUtils.showToast(activity, "请先登录账号", Toast.LENGTH_SHORT);
            return;
        }
        try {
            // optString gives "" when the profile has no mobile field, so the toast then shows an
            // empty number.
            String mobile = new JSONObject(profile).optString("mobile");
            PayUtils.showToast(activity, String.format(activity.getString(R.string.supads_string_real_name_is), mobile), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            // A profile that is not valid JSON only logs the stack trace; the user sees no toast.
            e.printStackTrace();
        }
    }
}
