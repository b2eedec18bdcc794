/*
 * Shows a non-cancelable exit dialog whose centre holds either the app's launcher icon or a splash
 * ad, then wires its confirm and cancel buttons. The icon is used when TTSplashActivity.codeId is
 * empty or PayUtils.isVipExpired reports false; otherwise the container is sized from the screen
 * height and a splash ad is loaded into it asynchronously. The single shared instance keeps the
 * latest dialog and container in fields, which the ad callbacks read when they fire and which the
 * button listeners receive through this. MISC.adShowing is raised while the ad path runs and
 * cleared when the ad closes.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.dorderix.supads.utils.TTAdManagerHolder;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;

import supads.ExitCancelClickListener;
import supads.ExitConfirmClickListener;

public class TTDialogExit {
    private static final String TAG = "TTDialogExit";
    /**
     * Host view from the dialog layout; replaced on every showExitDialog call and filled later by
     * the ad load callback, so it always points at the newest dialog's container.
     */
    public FrameLayout container;
    /**
     * Holds the single shared instance; getInstance creates it lazily.
     */
    public static volatile TTDialogExit instance;
    /**
     * Latest dialog shown; a second showExitDialog call overwrites it, so the ad close callback
     * from an earlier load dismisses whichever dialog is current.
     */
    public AlertDialog dialog;

    /**
     * Every call takes the class lock, even after the instance exists, so concurrent first calls
     * still create only one object.
     */
    public static TTDialogExit getInstance() {
        synchronized (TTDialogExit.class) {
            if (instance == null) {
                instance = new TTDialogExit();
            }
            return instance;
        }
    }

    public void showExitDialog(Activity activity, Runnable onExit) {
        // The themed wrapper gives the dialog its rounded style; create builds it without showing
        // it yet.
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound)).create();
        // With both outside touches and back presses disabled, the dialog closes only through the
        // buttons' listeners or the ad close callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before its window content is set, and the layout below is applied to
        // that shown window.
        dialog.show();
        Window win = dialog.getWindow();
        if (win == null) {
            return;
        }
        WindowManager wm = activity.getWindowManager();
        // Pixel metrics of the default display size both branches: the icon square from the width,
        // the ad box from the height.
        Display d = wm.getDefaultDisplay();  //获取屏幕宽、高用
        DisplayMetrics metrics=new DisplayMetrics();
        d.getMetrics(metrics);
        win.setContentView(R.layout.supads_dialog_exit);              //设置弹出框加载的布局
        container = win.findViewById(R.id.supads_dialog_exit_show);

        // Icon branch: taken when no ad slot id is configured or PayUtils.isVipExpired returns
        // false; only the else branch touches the ad SDK or MISC.adShowing.
        if(TTSplashActivity.codeId.isEmpty() || !PayUtils.isVipExpired(activity)) { // 未配置广告位或已经购买会员，用图标替换广告
            // For a screen 1080 px wide: side = ceil(648.0) = 648 and padding = ceil(162.0) = 162,
            // leaving a 324 px square for the icon.
            int height = (int) Math.ceil(metrics.widthPixels * 0.6);            //边长设置为屏幕宽度的0.6
            int padding = (int) Math.ceil(metrics.widthPixels * 0.15);
            ImageView imageView = new ImageView(activity);
            String packageName = activity.getApplicationContext().getPackageName();
            // getIdentifier returns 0 when no mipmap named ic_launcher exists, in which case the
            // ImageView stays empty but keeps its size.
            int resId = activity.getResources().getIdentifier("ic_launcher", "mipmap", packageName);
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);

            // The container becomes a square of side height, and the padding insets the stretched
            // icon on all four sides.
            container.setLayoutParams(new RelativeLayout.LayoutParams(height, height));
            container.setPadding(padding, padding, padding, padding);


            // The button row's width is matched to the square so both line up.
            RelativeLayout.LayoutParams lp2 =
                    (RelativeLayout.LayoutParams) win.findViewById(R.id.supads_dialog_exit_liner).getLayoutParams();
            lp2.width = height;
        }else {
            // Set before the load starts, so the flag covers the loading period as well as the ad
            // display.
            MISC.adShowing = true;
            // Portrait 9:16 box: for a 2400 px tall screen, height = ceil(1920.0) = 1920 and width
            // = ceil(1920 * 9 / 16) = 1080.
            int height = (int) Math.ceil(metrics.heightPixels * 0.8);            //高度设置为屏幕高度的0.8
            int width = (int) Math.ceil(height * 9.0 / 16.0);
            container.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

            RelativeLayout.LayoutParams lp2 =
                    (RelativeLayout.LayoutParams) win.findViewById(R.id.supads_dialog_exit_liner).getLayoutParams();
            lp2.width = width;
            // The changed params are assigned back so the row takes the ad's width.
            win.findViewById(R.id.supads_dialog_exit_liner).setLayoutParams(lp2);

            // Requested image and express sizes come from ThreadLoadAds fields, not from the box
            // computed above.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(TTSplashActivity.codeId) //广告位id
                    .setImageAcceptedSize(ThreadLoadAds.imageAcceptedWidth, ThreadLoadAds.imageAcceptedHeight)
                    .setExpressViewAcceptedSize(ThreadLoadAds.expressViewWidth, ThreadLoadAds.expressViewHeight)
                    .build();
            // The trailing 3000 passed to loadSplashAd is the load timeout in milliseconds; all
            // callbacks run later, after this method has returned.
            TTAdNative mTTAdNative = TTAdManagerHolder.adNative;
            //加载开屏广告
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                    Log.d(TAG, "onSplashLoadSuccess: ");
                    // A null ad leaves the container empty.
                    if (splashAd == null) {
                        return;
                    }
                    View splashView = splashAd.getSplashView();
                    // Clears any earlier view so only this ad's view is shown.
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(splashView);
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                    Log.d(TAG, "onSplashRenderSuccess: ");
                    // The listener is attached only after rendering succeeds, so close handling
                    // exists only for rendered ads.
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener(){
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            Log.d(TAG, "onSplashAdShow: ");
                            MISC.adShowing = true;
                        }
                        @Override
                        public void onSplashAdClick(CSJSplashAd splashAd) {
                            // The shared click counter never goes above 1; later clicks are not
                            // counted.
                            if(MISC.adClickedTimes < 1){
                                MISC.adClickedTimes++;
                                Log.d(TAG, "onSplashAdClick: ");
                            }
                        }
                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            Log.d(TAG, "onSplashAdClose: " + i);
                            // Dismisses the dialog held in the field at close time and lowers the
                            // shared showing flag.
                            dialog.dismiss();
                            MISC.adShowing = false;
                        }
                    });

                    // 判断ad可交互性：4 为下载类广告
                    if(splashAd.getInteractionType() == 4){
                        splashAd.setDownloadListener(new TTAppDownloadListener() {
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
                    }
                }
                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    // Load and render failures are only logged: the dialog stays open with an
                    // empty ad box and MISC.adShowing stays true.
                    Log.e(TAG, "onSplashLoadFail: " + error.getMsg());
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                    Log.e(TAG, "onSplashRenderFail: " + error.getMsg());
                }
            }, 3000);
        }

        // Runs after either branch; the confirm listener gets this instance, the exit callback and
        // the activity, the cancel listener only this instance.
        win.findViewById(R.id.supads_dialog_exit_confirm).setOnClickListener(new ExitConfirmClickListener(this,onExit,activity));
        win.findViewById(R.id.supads_dialog_exit_cancel).setOnClickListener(new ExitCancelClickListener(this));
    }
}
