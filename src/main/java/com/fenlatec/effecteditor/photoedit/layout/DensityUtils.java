/*
 * Converts between dp and pixels. dp to px goes to DensityUtil; px to dp is computed here.
 */
package com.fenlatec.effecteditor.photoedit.layout;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 45 px at density 2 gives 23.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
