/*
 * Decides whether to show the rate dialog from counts and flags kept in the "photoeditor_rate"
 * preferences. tryShowRateDialog first adds to the enter count through countEnter and then asks
 * shouldShowRate. shouldShowRate checks the rated and feedback flags, the interval rule and a cap
 * of two shows, and records the show when it says yes. A stored -1 is read as no value yet.
 * Exceptions from the preference calls are caught and printed, and the result is then false.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.fenlatec.effecteditor.photoedit.libcommon.util.PrefsUtils;

public class RateHelper {

  // 每隔1次进入，显示一次弹窗
  public static int showInterval = 1;

  /**
   * Adds one to the stored show count, starting from 0 when none is stored; on an exception it is
   * printed and the count is left as it was.
   */
  public static void recordDialogShown(Activity activity) {
    try {
      int lastDialogShowCount = PrefsUtils
          .getInt(activity, "photoeditor_rate", "photoeditor_key_rate_dialog_show_count");
      if (lastDialogShowCount == -1) {
        lastDialogShowCount = 0;
      }
      ensureActivityAlive(activity);
      lastDialogShowCount++;
      PrefsUtils.putInt(activity, "photoeditor_rate", "photoeditor_key_rate_dialog_show_count",
          lastDialogShowCount);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * True on the entry equal to limit and then every (interval + 1) entries after it. With limit 1
   * and interval 1, entries 1, 3 and 5 give true, and 2 and 4 give false. Entries below limit give
   * false.
   */
  private static boolean isIntervalReached(int enterCount, int limit, int interval) {
    boolean intervalReached = false;
    if (enterCount == limit) {
      intervalReached = true;
    } else if (enterCount > limit) {
      if ((enterCount - limit) % (interval + 1) == 0) {
        intervalReached = true;
      }
    }
    return intervalReached;
  }

  private static boolean shouldShowRate(Activity activity, int limit) {
    int enterCount = PrefsUtils.getInt(activity, "photoeditor_rate", "photoeditor_key_enter_count");

    int showCount = PrefsUtils
        .getInt(activity, "photoeditor_rate", "photoeditor_key_rate_dialog_show_count");
    if (showCount == -1) {
      showCount = 0;
    }
    // All four must hold: no feedback given, not rated, the interval reached and fewer than two
    // earlier shows, so no more than two dialogs are approved.
    if (!isFeedbackDone(activity) && !isRated(activity) && isIntervalReached(enterCount,
        limit, showInterval) && showCount < 2) {
      ensureActivityAlive(activity);
      // Approving writes the incremented show count here, so the two-show cap counts this approval
      // at once.
      PrefsUtils.putInt(activity, "photoeditor_rate", "photoeditor_key_rate_dialog_show_count",
          showCount + 1);
      return true;
    }
    return false;
  }

  public static boolean isFeedbackDone(Context context) {
    return PrefsUtils.getBoolean(context, "photoeditor_rate", "photoeditor_key_feedback");
  }

  /**
   * @return whether the rate dialog should be shown.
   */
  public static boolean tryShowRateDialog(Activity activity) {
    // The entry is counted before the check, so on the very first entry the count is 1 and meets
    // the limit of 1.
    try {
      countEnter(activity);
      return shouldShowRate(activity, 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isRated(Context context) {
    return PrefsUtils.getBoolean(context, "photoeditor_rate", "photoeditor_key_rate");
  }



  private static void ensureActivityAlive(Activity activity) {
    if (activity.isFinishing()) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
      return;
    }
  }


  public static void countEnter(Context context) {
    if (isRated(context) || isFeedbackDone(context)) {
      return;
    }
    int lastEnterCount = PrefsUtils
        .getInt(context, "photoeditor_rate", "photoeditor_key_rate_dialog_show_count");
    // Counting stops once more than two shows are stored; the raw value is compared, so a stored
    // -1 still lets entries be counted.
    if (lastEnterCount > 2) {
      return;
    }
    lastEnterCount = PrefsUtils.getInt(context, "photoeditor_rate", "photoeditor_key_enter_count");
    if (lastEnterCount == -1) {
      lastEnterCount = 0;
    }
    lastEnterCount++;
    PrefsUtils
        .putInt(context, "photoeditor_rate", "photoeditor_key_enter_count", lastEnterCount);
  }


}
