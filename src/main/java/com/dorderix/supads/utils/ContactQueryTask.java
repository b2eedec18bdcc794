/*
 * Requests /app/get_contact through PayUtils.getData on the running thread and hands the data
 * object to the callback.
 */
package com.dorderix.supads.utils;

import android.app.Activity;

import org.json.JSONObject;

// fetches the support contacts {email, phone, qq}
public class ContactQueryTask implements Runnable {
    public final Activity activity;
    public final PayUtils.RunnableWith runnableWith;

    public ContactQueryTask(Activity activity, PayUtils.RunnableWith runnableWith) {
        this.activity = activity;
        this.runnableWith = runnableWith;
    }

    @Override
    public void run() {
        JSONObject contacts = PayUtils.getData(activity, "/app/get_contact", "");
        // On failure the callback is never called, so a caller waiting on it gets no signal.
        if (contacts != null) {
            runnableWith.onResult(contacts);
        }
    }
}
