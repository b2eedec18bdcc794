/*
 * Both static methods have empty bodies, so calling either has no effect on the listener, item or
 * index passed in.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;

/**
 * No-op listener callbacks.
 */
public final class ListenerDispatch {

    public static void onItemEvent(
            FilterPanel.Listener l,
            FilterRes item,
            int index) {
    }

    public static void onItemAction(
            FilterPanel.Listener l,
            FilterRes item,
            int index) {
    }
}
