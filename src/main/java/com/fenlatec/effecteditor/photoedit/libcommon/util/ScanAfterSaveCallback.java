/*
 * Wraps a save listener so that, once a save finishes or fails, BitmapSaver.release() runs first.
 * On success the file can then go to the media scanner. Only after that is the wrapped listener,
 * if any, notified. Progress passes straight through.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanAfterSaveCallback implements BitmapSaver.SaveListener {
    ScanAfterSaveCallback(BitmapSaver.SaveListener delegate, boolean scanAfterSave,
            Context context, String filePath) {
        this.delegate = delegate;
        this.scanAfterSave = scanAfterSave;
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(int progress) {
        if(delegate != null) {
            delegate.onProgress(progress);
        }
    }

    @Override
    public void onSaved(String savePath, Uri saveUri) {
        BitmapSaver.release();
        if (scanAfterSave) {
            // Scans the filePath given at construction, not the reported savePath. scanFile is
            // asynchronous, so the delegate hears of the save before the scan completes.
            MediaScannerConnection.scanFile(context, new String[]{filePath},
                    null, new EmptyScanListener(this));
        }
        if(delegate != null) {
            delegate.onSaved(savePath, saveUri);
        }
    }

    @Override
    public void onError(Exception e) {
        BitmapSaver.release();
        if(delegate != null)
            delegate.onError(e);
    }

    final BitmapSaver.SaveListener delegate;
    final boolean scanAfterSave;
    final Context context;
    final String filePath;
}
