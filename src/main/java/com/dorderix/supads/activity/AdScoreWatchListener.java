/*
 * Grants points for watching a rewarded video ad. A click first checks for a cellular, Wi-Fi or
 * Ethernet connection, then picks today's reward from MISC.watchScores. It builds refreshTask,
 * which adds the points, increments the dated watch counter and repaints the score dialog. A
 * preloaded ad in ThreadLoadAds.cachedRewardAd is shown and then cleared; otherwise
 * TTRewardClass.loadAd fetches one. The task is passed to the interaction listener or to the
 * loader, and they decide when it runs.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.Pair;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AdScoreWatchListener implements View.OnClickListener {
    public final AdScoreDialog scoreDialog;
    public final Activity activity;
    public final AlertDialog alertDialog;

    public AdScoreWatchListener(AdScoreDialog scoreDialog, Activity activity, AlertDialog dialog) {
        this.scoreDialog = scoreDialog;
        this.activity = activity;
        this.alertDialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        boolean isConnected = false;
        if (activity != null) {
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                // Android Q and later check the active network's transports. Older releases fall
                // back to NetworkInfo, where any exception is logged and treated as offline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                    isConnected = capabilities != null
                            && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                } else {
                    try {
                        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            Log.i("jpylog", "Network is available : true");
                            isConnected = true;
                        }
                    } catch (Exception e) {
                        Log.i("jpylog", "" + e.getMessage());
                    }
                }
            }
        }
        // Having no matching transport, or a null activity, leaves isConnected false and ends the
        // click here.
        if (!isConnected) {
            Toast.makeText(activity, R.string.supads_string_disconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The index is today's watch count capped at the last score. Example: with 4 scores and 6
        // watches today, the reward is watchScores[3]. The reward is fixed at click time, not when
        // the task runs.
        final int whichScore = Math.min(MISC.watchScores.length - 1, scoreDialog.getWatchedToday(activity));
        final int score = MISC.watchScores[whichScore];
        Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                AdScoreDialog.addScore(scoreDialog, activity, score);
                Objects.requireNonNull(scoreDialog);
                // update daily get times
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String todayFormat = simpleDateFormat.format(new Date(System.currentTimeMillis()));

                // Reads the counter the same way getWatchedToday does. A stale date starts from
                // zero, so the first watch of a new day writes the date followed by "-1".
                int getTimes = 0;
                SharedPreferences preferences = activity.getSharedPreferences("supads.adscore_watched", Context.MODE_PRIVATE);
                String savedTM = preferences.getString("supads.adscore_watched", "");
                if (savedTM.startsWith(todayFormat)) {
                    try {
                        getTimes = Integer.parseInt(savedTM.substring(todayFormat.length() + 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                ++getTimes;
                preferences.edit().putString("supads.adscore_watched", todayFormat + "-" + getTimes).apply();
                scoreDialog.refreshDialog(activity, alertDialog);
            } // run
        }; // refreshTask
        // The flag is set before the ad is shown or loaded and is not cleared here.
        MISC.adShowing = true;
        Pair cachedAd = ThreadLoadAds.cachedRewardAd;
        if (cachedAd != null) {
            TTRewardVideoAd rewardVideoAd = (TTRewardVideoAd) cachedAd.first;
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardInteractionListener(activity, refreshTask));
            rewardVideoAd.setDownloadListener(new TTRewardDownloadListener());
            rewardVideoAd.showRewardVideoAd(activity);
            // Clearing the cache means the next click goes through TTRewardClass.loadAd unless
            // another ad has been cached by then.
            ThreadLoadAds.cachedRewardAd = null;
        } else {
            TTRewardClass.loadAd(activity, refreshTask);
        }
    }
}
