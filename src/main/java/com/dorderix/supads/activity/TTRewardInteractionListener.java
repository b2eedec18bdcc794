/*
 * Tracks whether a reward video is on screen through the shared MISC.adShowing flag, and runs the
 * caller's reward action on the UI thread when the ad network verifies the reward.
 */
package com.dorderix.supads.activity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorderix.supads.utils.MISC;

// credits the reward once the ad network has verified it
public class TTRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final Activity activity;
    public final Runnable onReward;

    public TTRewardInteractionListener(Activity activity, Runnable onReward) {
        this.activity = activity;
        this.onReward = onReward;
    }

    @Override
    public void onAdShow() {
        // Set true on show and cleared on close or video error; TTRewardClass also clears it when
        // the load fails.
        MISC.adShowing = true;
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        MISC.adShowing = false;
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        MISC.adShowing = false;
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        if (rewardVerify) {
            // Amount, name and error fields are not checked; runOnUiThread runs onReward at once
            // when already on the UI thread and posts it there otherwise.
            activity.runOnUiThread(onReward);
        }
    }

    @Override
    public void onSkippedVideo() {
    }
}
