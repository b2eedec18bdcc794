/*
 * Writes Logcat debug messages only while a static switch, set through setEnabled, is on.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.util.Log;

public class DebugLog {
    /**
     * Defaults to false, so log prints nothing until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
