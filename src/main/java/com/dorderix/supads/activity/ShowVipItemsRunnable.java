/*
 * Wraps AccountActivity.showVipItems as a Runnable, so code that takes a Runnable can draw the VIP
 * item list for the stored activity.
 */
package com.dorderix.supads.activity;

import android.app.Activity;

public class ShowVipItemsRunnable implements Runnable {
    public final AccountActivity accountActivity;
    public final Activity activity;

    public ShowVipItemsRunnable(AccountActivity accountActivity, Activity activity) {
        this.accountActivity = accountActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        accountActivity.showVipItems(activity);
    }
}
