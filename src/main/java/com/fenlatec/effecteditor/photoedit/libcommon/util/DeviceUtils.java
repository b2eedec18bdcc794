/*
 * Reads device traits from the system. A device is low-end when ActivityManager flags low RAM, and
 * false if that service is missing; isCompact gives the same answer. A tablet has a smallest width
 * of at least 600 dp. A small screen is under 720 pixels wide in the current orientation.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtils {

    public static boolean isLowEndDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isCompact(Context context) {
        return isLowEndDevice(context);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isSmallScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels < 720;
    }
}
