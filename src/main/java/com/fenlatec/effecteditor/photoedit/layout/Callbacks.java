/*
 * Accepts a permission callback and request code but ignores both.
 */
package com.fenlatec.effecteditor.photoedit.layout;

public final class Callbacks {

    public static void register(PermissionRequester.PermissionCallback callback, int requestCode) {
        // No-op.
    }
}
