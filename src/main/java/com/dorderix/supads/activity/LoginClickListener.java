/*
 * Click handler that opens the shared LoginDialog as cancelable and, once a sign-in succeeds,
 * refreshes the login status of the AccountActivity it holds.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.view.View;

import com.dorderix.supads.utils.PayUtils;

import org.json.JSONObject;

public class LoginClickListener implements View.OnClickListener {
    public final AccountActivity accountActivity;
    public final Activity activity;

    public LoginClickListener(AccountActivity accountActivity, Activity activity) {
        this.accountActivity = accountActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // LoginDialog calls this callback from its own worker thread after saving token and
        // profile, so refreshLoginStatus runs off the UI thread.
        LoginDialog.getInstance().show(activity, true, new PayUtils.RunnableWith() {
            @Override
            public void onResult(JSONObject response) {
                accountActivity.refreshLoginStatus(activity);
            }
        });
    }
}
