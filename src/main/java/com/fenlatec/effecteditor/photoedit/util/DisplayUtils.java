/*
 * Converts density-independent pixels to pixels for a context by calling DensityUtil.dpToPx.
 */
package com.fenlatec.effecteditor.photoedit.util;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
