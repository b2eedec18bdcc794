package com.dorderix.supads.activity;

import com.dorderix.supads.utils.PayUtils;

import org.json.JSONObject;

public class AccountManagerActivityClosure6x1 implements PayUtils.RunnableWith {
    public final AccountManagerActivityClosure6 closure;

    public AccountManagerActivityClosure6x1(AccountManagerActivityClosure6 closure) {
        this.closure = closure;
    }

    @Override
    public void onResult(JSONObject response) {
        AccountManagerActivity.refreshLoginStatus(closure.managerActivity, closure.activity);
    }
}
