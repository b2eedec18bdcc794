/*
 * Logs the listener's class name and the percentage under "save"; the listener itself is never
 * called.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

public class ProgressNotifier {

    public static void notifyProgress(BitmapSaver.SaveListener listener, int progress) {
        DebugLog.log("save", listener.getClass().getSimpleName() + " " + progress + "%");
    }
}
