/*
 * Activity that loads a full-screen video ad for the slot id stored by init and finishes itself
 * once the ad closes, completes, is skipped or fails to load. onCreate starts the load; the
 * listener keeps the loaded ad until the cached callback, which posts showAd to the main thread.
 * Whatever the outcome, the activity returns RESULT_OK with a "result" extra. MISC.adShowing is
 * set on create and cleared in finishActivity, and back presses are ignored.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.TTAdManagerHolder;
import com.fenlatec.effecteditor.R;

public class TTFullVideoActivity extends Activity {
    public TTFullScreenVideoAd fullScreenVideoAd; //全屏视频对象
    public boolean adShown = false;
    /**
     * Static slot id shared by all instances; an empty value makes onCreate finish at once without
     * loading.
     */
    public static String codeId = "";

    /**
     * Must run before the activity starts, since onCreate reads both codeId and
     * TTAdManagerHolder.adNative.
     */
    public static void init(Context context, String appid, String apptitle, String blockid) {
        TTAdManagerHolder.init(context, appid, apptitle);
        codeId = blockid;
    }

    public static boolean isValid() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_activity_fullscreen);

        MISC.adShowing = true;
        if (!codeId.isEmpty()) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setOrientation(1) // 竖屏
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

            TTAdManagerHolder.adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                // Filled by onFullScreenVideoAdLoad and read by onFullScreenVideoCached, so the
                // show step relies on the load callback arriving before the cached one.
                private TTFullScreenVideoAd loadedAd;

                @Override
                public void onError(int code, String message) {
                    // Load errors finish immediately, without the watched delay.
                    finishActivity(false);
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Posting through the main looper moves the show call onto the UI thread
                    // whatever thread delivers the cached callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        //获取视频资源后，在目标位置展示广告
                        showAd(TTFullVideoActivity.this, loadedAd); //Activity 就是声明全屏视频广告的 Context
                    });
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    loadedAd = ad;
                }
            });
        } else {
            finishActivity(false);
        }
    }

    /**
     * The field is a guard: showAd proceeds only when it is null, sets it for the duration of the
     * call, and clears it right after showFullScreenVideoAd, so it blocks only re-entry while a
     * show is being set up.
     */
    public static void showAd(TTFullVideoActivity context, TTFullScreenVideoAd fullScreenVideoAd) {
        if (context.fullScreenVideoAd == null) {
            context.fullScreenVideoAd = fullScreenVideoAd;
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdVideoBarClick() {
                }

                @Override
                public void onAdClose() {
                    // A closed ad finishes at once, while completion or a skip takes the 100 ms
                    // delayed path.
                    context.finishActivity(false);
                }

                @Override
                public void onVideoComplete() {
                    context.finishActivity(true);
                }

                @Override
                public void onSkippedVideo() {
                    context.finishActivity(true);
                }
            });
            context.fullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
            });
            context.fullScreenVideoAd.showFullScreenVideoAd(context);
            context.fullScreenVideoAd = null;
        }
    }

    /**
     * The result is always RESULT_OK with "gotoNextActivity", so callers cannot tell a watched ad
     * from a failure; video_watched only selects a 100 ms delayed finish over an immediate one.
     * The flag is lowered right away in both cases.
     */
    public final void finishActivity(boolean video_watched) {
        Intent intent = new Intent();
        intent.putExtra("result", "gotoNextActivity");
        setResult(Activity.RESULT_OK, intent);
        if(video_watched)new Handler().postDelayed(this::finish, 100);
        else finish();
        MISC.adShowing = false;
    }

    /**
     * Empty override, so the back key cannot leave while the ad loads or plays.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }
}
