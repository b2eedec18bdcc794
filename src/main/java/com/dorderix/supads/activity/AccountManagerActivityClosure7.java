package com.dorderix.supads.activity;

import android.app.Activity;

public class AccountManagerActivityClosure7 implements Runnable {
    public final AccountManagerActivity managerActivity;
    public final Activity activity;

    public AccountManagerActivityClosure7(AccountManagerActivity managerActivity, Activity activity) {
        this.managerActivity = managerActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        managerActivity.updateLoginText(activity);
    }
}
