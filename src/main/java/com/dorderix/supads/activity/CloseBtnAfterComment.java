package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.SharedPreferences;

// runs when the comment popup is closed without rating: notes it, and ends the activity when asked to
public class CloseBtnAfterComment implements Runnable {
    public final boolean finishActivity;
    public final Activity activity;
    public final SharedPreferences prefs;

    public CloseBtnAfterComment(boolean finishActivity, Activity activity, SharedPreferences prefs) {
        this.finishActivity = finishActivity;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void run() {
        prefs.edit().putBoolean("supads.comment_dialog_backPressed", true).apply();
        if (finishActivity) {
            activity.finish();
        }
    }
}
