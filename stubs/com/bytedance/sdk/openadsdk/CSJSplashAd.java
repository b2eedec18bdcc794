// Stand-in for the Pangle (CSJ) ad SDK's splash ad: a blank view; once rendered it reports show, then close when its count-down ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class CSJSplashAd {
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 1;
    static final long COUNT_DOWN_MILLIS = 5000;

    private final View splashView;
    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        splashView = new FrameLayout(context);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    // 2: opens a web page (not a download ad, which is 4).
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    // Called by the loader after render success: show, then the count-down ends and the ad closes.
    void play() {
        TTAdNative.post(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdShow(this);
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (splashAdListener != null) {
                splashAdListener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        }, COUNT_DOWN_MILLIS);
    }
}
