/*
 * Shows and changes the ad-score state: a point total and a paid-time expiry, both kept in MISC
 * fields and saved to SharedPreferences, plus a daily watch counter stored as the date, a dash and
 * a count. The static helpers change the totals. refreshDialog then repaints the open dialog's
 * score, its remaining time and one row per entry in scoreRows, marking the rows already watched
 * today. The listeners call refreshDialog after each change so the dialog matches the stored
 * values.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.TextView;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.Pair;
import com.fenlatec.effecteditor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AdScoreDialog {
    /**
     * Each pair is a mark view and a label view for one watch step. Row i is labelled with
     * MISC.watchScores[i], so there must be no more rows than scores.
     */
    public List<Pair<TextView, TextView>> scoreRows = new ArrayList<Pair<TextView, TextView>>();
    /**
     * Shared instance slot, volatile so that a value written by one thread is seen by the others.
     */
    public static volatile AdScoreDialog instance;

    public static void addScore(AdScoreDialog scoreDialog, Activity activity, int delta) {
        Objects.requireNonNull(scoreDialog);
        // A positive delta grants points and a negative delta spends them. The in-memory total
        // changes first, and then the new total is written under the same key name as the
        // preference file.
        MISC.initScore += delta;
        SharedPreferences preferences = activity.getSharedPreferences("supads.adscore_score", Context.MODE_PRIVATE);
        preferences.edit().putInt("supads.adscore_score", MISC.initScore).apply();
    }

    /**
     * If the old expiry has already passed, the extension starts from now instead of from the
     * stale time. Example: an expiry 5 minutes in the past plus 60 minutes gives now+60 min, while
     * 10 minutes still left plus 60 minutes gives now+70 min.
     */
    public static void addExpireTime(Activity activity, long duration) {
        long timeNow = System.currentTimeMillis();
        if (MISC.lastPopupTime < timeNow) {
            MISC.lastPopupTime = timeNow;
        }
        MISC.lastPopupTime += duration;

        SharedPreferences preferences = activity.getSharedPreferences("supads.adscore_expire", Context.MODE_PRIVATE);
        preferences.edit().putLong("supads.adscore_expire", MISC.lastPopupTime).apply();

        TTBannerClass.destroyAll();
    }

    /**
     * Keeps whole hours and minutes and drops the rest; seconds appear only when the result would
     * otherwise be empty. Example: 3,725,000 ms becomes 1小时2分钟 with the 5 s dropped, 45,000 ms
     * becomes 45秒, and anything under 1000 ms gives an empty string.
     */
    public final String formatDuration(long duration) {
        String format = "";
        long ref = 1000 * 60 * 60;
        long values;
        if (duration >= ref) {
            values = duration / ref;
            duration = duration % ref;
            format += (values + "小时");
        }

        ref = 1000 * 60;
        if (duration >= ref) {
            values = duration / ref;
            duration = duration % ref;
            format += (values + "分钟");
        }

        if (format.equals("") && duration >= 1000) {
            format += (duration / 1000 + "秒");
        }
        return format;
    }

    /**
     * Returns 0 when the saved value is missing, belongs to another day or has a count that will
     * not parse, so the counter restarts each day without any explicit reset.
     */
    public final int getWatchedToday(Activity activity) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayFormat = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        int times = 0;
        SharedPreferences preferences = activity.getSharedPreferences("supads.adscore_watched", Context.MODE_PRIVATE);
        String savedTM = preferences.getString("supads.adscore_watched", "");

        if (savedTM.startsWith(todayFormat)) {
            try {
                // The extra 1 skips the dash between the date and the count.
                times = Integer.parseInt(savedTM.substring(todayFormat.length() + 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return times;
    }

    public final void refreshDialog(Activity activity, AlertDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return ;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return ;
        }

        TextView textScore = window.findViewById(R.id.supads_tv_adscore_score);
        TextView textExpire = window.findViewById(R.id.supads_tv_adscore_expire);

        if (textScore != null) {
            String scoreFormat = String.format(activity.getString(R.string.supads_string_ad_score),
                    MISC.initScore);
            textScore.setText(scoreFormat);
        }

        if (textExpire != null) {
            // The added second rounds the display up at a boundary: 59,500 ms left becomes 60,500
            // and shows 1分钟 instead of 59秒. A past expiry is clamped to 0, which formats as an
            // empty string.
            long remain = MISC.lastPopupTime - System.currentTimeMillis() + 1000;
            if (remain < 0) {
                remain = 0;
            }
            String remainFormat = String.format(activity.getString(R.string.supads_string_ad_expire), formatDuration(remain));
            textExpire.setText(remainFormat);
        }

        int getTimes = getWatchedToday(activity);

        for (int i = 0; i < scoreRows.size(); ++i) {
            TextView markView = scoreRows.get(i).first;
            TextView labelView = scoreRows.get(i).second;

            int color;
            // Rows below today's watch count are marked watched. The last row gets its own repeat
            // colour once reached, matching AdScoreWatchListener, which caps its index at the last
            // score. Example: with 5 rows and 7 watches, rows 0 to 3 show the watched colour and
            // row 4 shows the repeat colour.
            if (i < getTimes) {
                if (i == scoreRows.size()-1) {
                    markView.setBackgroundColor(activity.getResources().getColor(R.color.SupadsAdScoreRepeat));
                    color = activity.getResources().getColor(R.color.SupadsAdScoreRepeat);
                }else {
                    markView.setBackgroundColor(activity.getResources().getColor(R.color.SupadsAdScoreWatched));
                    color = activity.getResources().getColor(R.color.SupadsAdScoreWatched);
                }
            } else {
                // Unwatched rows use the unwatched colour for the mark but dark gray for the label
                // text.
                markView.setBackgroundColor(activity.getResources().getColor(R.color.SupadsAdScoreUnWatched));
                color = activity.getResources().getColor(R.color.SupadsDarkGray);
            }

            labelView.setTextColor(color);
            labelView.setText("+" + MISC.watchScores[i]);
        }
    }
}
