/*
 * Implements each of the six TTAppDownloadListener callbacks with an empty body, so idle, active,
 * paused, failed, finished and installed download states change nothing here; TTRewardClass.loadAd
 * attaches a fresh instance to each loaded reward video.
 */
package com.dorderix.supads.activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

// download ads need no handling here
public class TTRewardDownloadListener implements TTAppDownloadListener {
    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
