/*
 * Toggles the login state from the account screen's status label. The label text decides which
 * way: if it reads the login string, a LoginDialog opens with LoginCallback. Otherwise the stored
 * token and profile are cleared, the label is refreshed and a toast confirms the logout.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

public class LoginStatusClickListener implements View.OnClickListener {

    public final AccountManagerActivity managerActivity;

    public final Activity activity;

    public LoginStatusClickListener(AccountManagerActivity managerActivity, Activity activity) {
        super();
        this.managerActivity = managerActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textLogin = (TextView) v;
        // The label text set by updateLoginText is the only state consulted, so it must match the
        // login string resource exactly for the login path to run.
        if (textLogin.getText().equals(managerActivity.getString(R.string.supads_string_login))) {
            LoginDialog loginDialog = LoginDialog.getInstance();
            loginDialog.show(activity, false, new LoginCallback(this));
        } else {
            // Empty strings mean logged out. updateLoginText treats an empty profile that way, so
            // clearing it before refreshLoginStatus switches the label back to login.
            PayUtils.putPref(activity, "supads.token", "");
            PayUtils.putPref(activity, "supads.profile", "");
            AccountManagerActivity.refreshLoginStatus(managerActivity, activity);
            PayUtils.showToast(activity, "退出登录", Toast.LENGTH_SHORT);
        }
    }
}
