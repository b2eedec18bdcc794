/*
 * Login callback that ignores the response object and only asks AccountManagerActivity to refresh
 * the login status, using the manager and activity held by its click listener.
 */
package com.dorderix.supads.activity;

import com.dorderix.supads.utils.PayUtils;

import org.json.JSONObject;

public class LoginCallback implements PayUtils.RunnableWith {
    public final LoginStatusClickListener clickListener;

    public LoginCallback(LoginStatusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(JSONObject response) {
        AccountManagerActivity.refreshLoginStatus(clickListener.managerActivity, clickListener.activity);
    }
}
