/*
 * Initializes the ad SDK once with the given app id and name, and keeps one shared ad loader.
 */
package com.dorderix.supads.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    public static TTAdNative adNative;

    public static void init(Context context, String appId, String appName) {
        // The null check makes repeat calls do nothing. The loader is built on the application
        // context, so it does not hold the calling activity.
        if (adNative == null) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .build());
            adNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
        }
    }
}
