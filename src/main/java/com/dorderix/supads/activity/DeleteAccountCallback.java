/*
 * Handles the server's answer to the account deletion. A null answer only shows the failure toast;
 * otherwise the stored session is blanked and the account screen refreshed. Toasts go through
 * PayUtils.showToast, which posts them to the UI thread, so onResult may run on the request's
 * worker thread.
 */
package com.dorderix.supads.activity;

import android.widget.Toast;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import org.json.JSONObject;

// after the server deleted the account (null: it did not), signs out
public class DeleteAccountCallback implements PayUtils.RunnableWith {
    public final DeleteAccountClickListener clickListener;

    public DeleteAccountCallback(DeleteAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(JSONObject response) {
        if (response == null) {
            PayUtils.showToast(clickListener.activity, clickListener.activity.getString(R.string.supads_string_delete_failed), Toast.LENGTH_SHORT);
            return;
        }
        // Empty strings are the signed-out state for the other readers, e.g. fetchProfile skips
        // its request and RealNameClickListener asks to log in; apply() updates the in-memory
        // values at once, so the refresh below already sees them.
        PayUtils.putPref(clickListener.activity, "supads.token", "");
        PayUtils.putPref(clickListener.activity, "supads.profile", "");
        AccountManagerActivity.refreshLoginStatus(clickListener.managerActivity, clickListener.activity);
        PayUtils.showToast(clickListener.activity, clickListener.activity.getString(R.string.supads_string_account_deleted), Toast.LENGTH_SHORT);
    }
}
