/*
 * Runnable that calls updateLoginText on the held AccountManagerActivity with the held Activity,
 * so the update can be handed to anything that takes a Runnable.
 */
package com.dorderix.supads.activity;

import android.app.Activity;

public class UpdateLoginTextRunnable implements Runnable {
    public final AccountManagerActivity managerActivity;
    public final Activity activity;

    public UpdateLoginTextRunnable(AccountManagerActivity managerActivity, Activity activity) {
        this.managerActivity = managerActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        managerActivity.updateLoginText(activity);
    }
}
