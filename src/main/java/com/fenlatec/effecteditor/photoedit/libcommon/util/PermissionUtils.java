/*
 * Wraps runtime permission checks and requests. Before API 23, permissions granted at install are
 * treated as held and no request is made.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Results arrive later in the activity's onRequestPermissionsResult. Below API 23 nothing is
     * requested, so no result follows.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    /**
     * True only when every one of the first permissions.length results is granted.
     */
    public static boolean verifyGrants(@NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        // a cancelled request reports no results
        return grantResults.length > 0;
    }
}
