package com.dorderix.supads.activity;

import android.widget.Toast;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import org.json.JSONObject;

// after the server deleted the account (null: it did not), signs out
public class AccountManagerActivityClosure4x1 implements PayUtils.RunnableWith {
    public final AccountManagerActivityClosure4 closure;

    public AccountManagerActivityClosure4x1(AccountManagerActivityClosure4 closure) {
        this.closure = closure;
    }

    @Override
    public void onResult(JSONObject response) {
        if (response == null) {
            PayUtils.showToast(closure.activity, closure.activity.getString(R.string.supads_string_delete_failed), Toast.LENGTH_SHORT);
            return;
        }
        PayUtils.putPref(closure.activity, "supads.token", "");
        PayUtils.putPref(closure.activity, "supads.profile", "");
        AccountManagerActivity.refreshLoginStatus(closure.managerActivity, closure.activity);
        PayUtils.showToast(closure.activity, closure.activity.getString(R.string.supads_string_account_deleted), Toast.LENGTH_SHORT);
    }
}
