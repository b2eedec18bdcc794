/*
 * Holder class with one static method that takes a single-edit listener.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

public final class ListenerHelper {
    public static void bindListener(SingleEditFuncView.OnSingleEditListener listener) {
    }

}
