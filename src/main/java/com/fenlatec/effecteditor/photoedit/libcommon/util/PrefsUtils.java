/*
 * Reads and writes single values in a named SharedPreferences file opened in private mode, and
 * looks the file up again on each call. A missing key reads as -1 for int and long and as false
 * for boolean, so a stored -1 looks the same as no value. Writes use apply(), which changes the
 * in-memory copy at once and saves to disk in the background.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String file, String key) {
        return prefs(context, file).getInt(key, -1);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String file, String key) {
        return prefs(context, file).getLong(key, -1);
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }
}
