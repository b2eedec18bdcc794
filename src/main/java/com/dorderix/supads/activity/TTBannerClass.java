/*
 * Places an express banner ad, preloaded into ThreadLoadAds.bannerHolder, in a container injected
 * at the bottom of an activity's content, and records which activities hold banners in a static
 * list. init queues a load task for ThreadLoadAds. show wraps the content once, then moves a
 * rendered ad into the container and clears the holder, so each loaded ad is placed only once.
 * destroy and destroyAll detach and destroy placed ads and drop the activities from the list.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorderix.supads.utils.Pair;
import com.dorderix.supads.utils.TTAdManagerHolder;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TTBannerClass {


    /**
     * Activities registered by show; an entry stays, keeping a strong reference, until destroy
     * removes it.
     */
    public static List<Activity> activities = new ArrayList<>();

    // wraps the activity's content so that a banner container sits below it
    public static FrameLayout ensureContainer(Activity activity) {
        FrameLayout container = null;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root != null && root.getChildCount() > 0) {
            // The content's first child must be a ViewGroup, as it is cast without a check.
            ViewGroup parent = (ViewGroup) root.getChildAt(0);
            boolean injected = false;

            // Looks for a container tagged by an earlier call, so repeated calls reuse it instead
            // of wrapping the layout again.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child.getTag(R.id.supads_tag_is_injected) == Boolean.TRUE) {
                    injected = true;
                    container = (FrameLayout) parent.getChildAt(i);
                    break;
                }
            }
            if (!injected) {
                // Detaches the original root so that it can be placed inside the new wrapper.
                root.removeAllViews();
                container = new FrameLayout(activity);
                container.setId(View.generateViewId());
                container.setTag(R.id.supads_tag_is_injected, true);
                RelativeLayout.LayoutParams aunt_rlLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                aunt_rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                RelativeLayout content = new RelativeLayout(activity);
                content.addView(parent);
                RelativeLayout.LayoutParams rl_LayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The content fills the space above the container, which is pinned to the bottom
                // and sized to its banner's height.
                rl_LayoutParams.addRule(RelativeLayout.ABOVE, container.getId());

                RelativeLayout auntRoot = new RelativeLayout(activity);
                auntRoot.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                auntRoot.addView(content, rl_LayoutParams);
                auntRoot.addView(container, aunt_rlLayoutParams);
                activity.setContentView(auntRoot);
            }
        }
        // Returns null when the content view has no children.
        return container;
    }

    public static void show(Activity activity) {
        if (ThreadLoadAds.bannerHolder == null) {
            return;
        }
        FrameLayout container = ensureContainer(activity);
        TTNativeExpressAd ad = ThreadLoadAds.bannerHolder.ad;
        if (container == null || ad == null) {
            return;
        }
        // Only an ad tagged as rendered is placed; otherwise the holder keeps it for a later call.
        if (ad.getExpressAdView().getTag(R.id.supads_tag_is_rendered) == Boolean.TRUE) {
            container.removeAllViews();
            // The ad previously stored on the container is destroyed before the new one replaces
            // it.
            TTNativeExpressAd oldAd = (TTNativeExpressAd) container.getTag(R.id.supads_tag_container_ttbanner);
            if (oldAd != null) oldAd.destroy();
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value) {
                    // Choosing a dislike reason removes and destroys this activity's banner.
                    destroy(activity);
                }

                @Override
                public void onCancel() {

                }
            });
            container.addView(ad.getExpressAdView());
            container.setTag(R.id.supads_tag_container_ttbanner, ad);
            ThreadLoadAds.bannerHolder = null;
        }
        // The activity is registered even when no rendered ad was placed yet, so destroy can still
        // clean it up later.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public static void destroy(Activity activity) {
        if (activity == null || !activities.contains(activity)) {
            return;
        }

        // Reuses the injected container; the ad stored in its tag is destroyed after its view is
        // detached.
        FrameLayout container = ensureContainer(activity);
        if (container != null) {
            container.removeAllViews();
            TTNativeExpressAd ad = (TTNativeExpressAd) container.getTag(R.id.supads_tag_container_ttbanner);
            if (ad != null) ad.destroy();
        }
        activities.remove(activity);
    }

    public static void destroyAll() {
        // Iterates over a copy because destroy removes entries from activities during the loop.
        List<Activity> tmp = new ArrayList<>(activities);

        for (Activity activity : tmp) {
            TTBannerClass.destroy(activity);
        }
    }

    public static void init(Context context, String ttad_appId, String ttad_appName, String ttad_bannerId) throws NoSuchMethodException {
        TTAdManagerHolder.init(context, ttad_appId, ttad_appName);
        // Looks up the public loadTTBannerAd(String, Pair) by reflection and throws
        // NoSuchMethodException if that signature is absent; the queued pair carries the method
        // and the banner id as its argument.
        Method method = ThreadLoadAds.class.getMethod("loadTTBannerAd", String.class, Pair.class);
        Pair<Method, Object> pair = new Pair<>(method, ttad_bannerId);
        // The task is offered only when no equal pair is already queued.
        if (!ThreadLoadAds.taskQueue.contains(pair)) {
            ThreadLoadAds.taskQueue.offer(pair);
        }
    }

}
