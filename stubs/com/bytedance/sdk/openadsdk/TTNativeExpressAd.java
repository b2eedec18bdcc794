// Stand-in for the Pangle (CSJ) ad SDK's express (banner) ad: a blank view; render reports success on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final View expressAdView;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener interactionListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        expressAdView = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    // the blank ad offers no dislike menu
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Always reports success and never calls onAdShow, while the SDK's render can end in
     * onRenderFail.
     */
    public void render() {
        TTAdNative.post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(expressAdView, width, height);
            }
        });
    }

    public void destroy() {
        interactionListener = null;
    }
}
