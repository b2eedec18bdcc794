/*
 * Activity that shows a splash ad for the slot id stored by init and finishes itself when the ad
 * closes or its load or render fails. onCreate builds the slot and starts the load; on load
 * success the splash view is placed in the full-screen container, and on render success a listener
 * is attached that finishes the activity on close. MISC.adShowing is set on create and cleared in
 * finishActivity. The static codeId is also read by TTDialogExit to decide whether its exit dialog
 * shows an ad.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.TTAdManagerHolder;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;

public class TTSplashActivity extends Activity {
    /**
     * Found in onCreate before any early return, so finishActivity can always clear it.
     */
    public FrameLayout splashContainer;
    public CSJSplashAd splashAd;
    /**
     * Static slot id; empty means no load and an immediate finish.
     */
    public static String codeId = "";

    /**
     * Must run before the activity starts or before TTDialogExit reads codeId.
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

        splashContainer = findViewById(R.id.supads_full_container);
        // Raised even when codeId is empty; finishActivity lowers it again in that case.
        MISC.adShowing = true;
        if (!codeId.isEmpty()) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setImageAcceptedSize(ThreadLoadAds.imageAcceptedWidth, ThreadLoadAds.imageAcceptedHeight)
                    .setExpressViewAcceptedSize(ThreadLoadAds.expressViewWidth, ThreadLoadAds.expressViewHeight)
                    .build();
            // The 3000 passed last is the load timeout in milliseconds.
            TTAdManagerHolder.adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                    if (csjSplashAd == null) {
                        return;
                    }
                    View view = csjSplashAd.getSplashView();
                    // Replaces anything already in the container with the new splash view.
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                    if (csjSplashAd == null) {
                        return;
                    }
                    // The close listener is attached only after rendering succeeds; load or render
                    // failures finish through their own callbacks below.
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            MISC.adShowing = true;
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            // Counts at most one click in the shared counter.
                            if (MISC.adClickedTimes < 1) {
                                MISC.adClickedTimes++;
                            }
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            finishActivity(false);
                        }
                    });
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                    finishActivity(false);
                }

                @Override
                public void onSplashLoadFail(CSJAdError csjAdError) {
                    finishActivity(false);
                }
            }, 3000);
        } else {
            finishActivity(false);
        }
    }

    /**
     * Every call in this class passes false, so the activity finishes at once; the 100 ms delayed
     * branch is never taken here. The result is always RESULT_OK with "gotoNextActivity", and the
     * ad view is removed before finishing.
     */
    public final void finishActivity(boolean video_watched) {
        Intent intent = new Intent();
        intent.putExtra("result", "gotoNextActivity");
        setResult(Activity.RESULT_OK, intent);
        splashContainer.removeAllViews();
        if(video_watched)new Handler().postDelayed(this::finish, 100);
        else finish();
        MISC.adShowing = false;
    }

    /**
     * Empty override, so back presses cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }
}
