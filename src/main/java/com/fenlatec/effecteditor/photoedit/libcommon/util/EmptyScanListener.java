/*
 * Media-scan completion listener that ignores every result and only keeps the
 * ScanAfterSaveCallback passed to its constructor.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    EmptyScanListener(ScanAfterSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

    final ScanAfterSaveCallback owner;
}
