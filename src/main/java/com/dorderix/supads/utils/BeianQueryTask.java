/*
 * Requests /app/get_beian through PayUtils.getData on whatever thread runs it; a non-empty
 * beian_no is saved under application_beian_no and the whole data object is passed to the
 * callback.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

import supads.BeianCallback;

// fetches the app's beian (filing) number, keeps it and hands it to the About screen
public class BeianQueryTask implements Runnable {
    public final Activity activity;
    public final boolean isDebuggable;
    public final BeianCallback callback;

    public BeianQueryTask(Activity activity, boolean isDebuggable, BeianCallback callback) {
        this.activity = activity;
        this.isDebuggable = isDebuggable;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject data = PayUtils.getData(activity, "/app/get_beian", "");
        if (data != null && !data.optString("beian_no").isEmpty()) {
            PayUtils.putPref(activity, "application_beian_no", data.optString("beian_no"));
            callback.onResult(data);
        } else if (isDebuggable) {
            // Reached both for a failed request and for an empty number; only debuggable builds
            // get the toast, others fail silently, and the callback is not called.
            PayUtils.showToast(activity, "获取备案号失败", Toast.LENGTH_SHORT);
        }
    }
}
