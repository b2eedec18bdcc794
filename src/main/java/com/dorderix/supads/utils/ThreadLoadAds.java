/*
 * Daemon thread that, once a second, invokes every queued ad-loading task by reflection; a task is
 * a Pair of a static Method and its argument. loadTTBannerAd is such a method: it loads one banner
 * express ad through the SDK and, after it renders, publishes it in bannerHolder. loadingTasks
 * keeps a task from being started again while its load is in flight.
 */
package com.dorderix.supads.utils;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenlatec.effecteditor.R;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

// preloads the ads whose tasks are queued, so that they can be shown at once
public class ThreadLoadAds extends Thread {
    public static int imageAcceptedWidth = 1080;
    public static int imageAcceptedHeight = 1920;
    public static float expressViewWidth = 360;
    public static float expressViewHeight = 640;

    public static volatile Pair cachedRewardAd;
    public static volatile BannerHolder bannerHolder;
    /**
     * Each entry is (method, argument); run calls method.invoke(null, argument, entry), so the
     * method must be static and take the argument plus the Pair itself, as loadTTBannerAd(codeId,
     * task) does. run never removes entries.
     */
    public static final Queue<Pair<Method, Object>> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * A concurrent set whose add returns false for a task already present, which is how a repeated
     * call bails out; matching relies on Pair's equals and hashCode.
     */
    public static final Set<Pair> loadingTasks = ConcurrentHashMap.newKeySet();
    public static ThreadLoadAds instance;

    public static class BannerHolder {
        public TTNativeExpressAd ad;
    }

    /**
     * Synchronized so concurrent callers start at most one thread; as a daemon it does not keep
     * the process alive.
     */
    public static synchronized void startLoading() {
        if (instance == null) {
            instance = new ThreadLoadAds();
            instance.setDaemon(true);
            instance.start();
        }
    }

    @Override
    public void run() {
        while (true) {
            // The weakly consistent iterator lets tasks be added during a pass; every task is
            // invoked again on each pass, so task methods have to return quickly when there is
            // nothing to do.
            for (Pair<Method, Object> task : taskQueue) {
                try {
                    task.first.invoke(null, task.second, task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the thread.
                return;
            }
        }
    }

    public static void loadTTBannerAd(String codeId, final Pair task) {
        // Returns when a banner is already held, when the SDK's adNative is not set, or when this
        // task is already loading; once bannerHolder is set, every later pass returns here.
        if (bannerHolder != null || TTAdManagerHolder.adNative == null || !loadingTasks.add(task)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();
        TTAdManagerHolder.adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Removing the task on error, empty result or render failure lets the next pass,
                // about a second later, try again.
                loadingTasks.remove(task);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadingTasks.remove(task);
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        loadingTasks.remove(task);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Marks the rendered view under the supads_tag_is_rendered tag.
                        view.setTag(R.id.supads_tag_is_rendered, Boolean.TRUE);
                        BannerHolder holder = new BannerHolder();
                        holder.ad = ad;
                        // The holder is filled before it is published through the volatile field,
                        // so readers never see one without its ad.
                        bannerHolder = holder;
                        loadingTasks.remove(task);
                    }
                });
                ad.render();
            }
        });
    }
}
