/*
 * Runnable that makes and shows a toast with the given text and duration; PayUtils.showToast posts
 * it through runOnUiThread so it runs on the activity's UI thread.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final Activity activity;
    public final String text;
    public final int duration;

    public ToastRunnable(Activity activity, String text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, duration).show();
    }
}
