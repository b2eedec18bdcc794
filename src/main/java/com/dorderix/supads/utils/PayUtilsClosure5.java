package com.dorderix.supads.utils;

import android.app.Activity;

import com.dorderix.supads.activity.AccountManagerActivityClosure4x1;

// deletes the signed-in account on the server; the callback gets null when it failed
public class PayUtilsClosure5 implements Runnable {
    public final Activity activity;
    public final AccountManagerActivityClosure4x1 callback;

    public PayUtilsClosure5(Activity activity, AccountManagerActivityClosure4x1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(PayUtils.getData(activity, "/user/delete_account", ""));
    }
}
