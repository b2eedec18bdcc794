package com.dorderix.supads.utils;

import android.app.Activity;

import com.dorderix.supads.activity.DeleteAccountCallback;

// deletes the signed-in account on the server; the callback gets null when it failed
public class DeleteAccountTask implements Runnable {
    public final Activity activity;
    public final DeleteAccountCallback callback;

    public DeleteAccountTask(Activity activity, DeleteAccountCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Blocks on the network, and the callback runs on this same thread, so it must post any UI
        // work itself.
        callback.onResult(PayUtils.getData(activity, "/user/delete_account", ""));
    }
}
