/*
 * Loads and plays a rewarded video ad through the ad SDK: init prepares TTAdManagerHolder and
 * stores the ad slot id, and loadAd requests a video and shows it as soon as it has loaded. The
 * onReward runnable goes to TTRewardInteractionListener, which runs it once the reward is
 * verified.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.TTAdManagerHolder;

// the rewarded video of the ad score
public class TTRewardClass {
    /**
     * Empty until init runs, so init has to come before loadAd.
     */
    public static String codeId = "";

    public static void init(Context context, String appid, String apptitle, String blockid) {
        TTAdManagerHolder.init(context, appid, apptitle);
        codeId = blockid;
    }

    public static void loadAd(final Activity activity, final Runnable onReward) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdManagerHolder.adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves no ad on screen, so the shared flag is cleared here as well
                // as in the interaction listener.
                MISC.adShowing = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardInteractionListener(activity, onReward));
                ad.setDownloadListener(new TTRewardDownloadListener());
                // The video is shown right after the load callback, without waiting for
                // onRewardVideoCached, which is left empty.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
