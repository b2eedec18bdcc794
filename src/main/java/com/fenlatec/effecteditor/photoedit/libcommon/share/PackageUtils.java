/*
 * Reports whether a package is installed by asking PackageManager for its info, answering false on
 * a null name or failed lookup.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName==null) {
            return false;
        }
        PackageInfo pi = null;
        try {
            // Flags 0 asks for basic info only; NameNotFoundException leaves pi null, giving
            // false.
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return pi != null;
    }
}
