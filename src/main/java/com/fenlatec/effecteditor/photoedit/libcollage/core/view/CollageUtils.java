/*
 * Final static utility holder; notifyProgress takes an export callback and percentage.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.core.view;

/**
 * 拼图编辑时的工具类
 */

public final class CollageUtils {

    public static void notifyProgress(PACollageView.ExportCallback exportCallback, int percent) {
    }

}
