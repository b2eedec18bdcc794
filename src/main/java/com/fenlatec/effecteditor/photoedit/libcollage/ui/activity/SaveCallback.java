/*
 * Reports how saving the exported collage went back to the activity held by the parent
 * CollageSaveListener: the saved path on success, null on error.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.activity;

import android.net.Uri;

import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ProgressNotifier;

class SaveCallback implements BitmapSaver.SaveListener {
    final CollageSaveListener parent;

    SaveCallback(CollageSaveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int percents) {
        ProgressNotifier.notifyProgress(this, percents);
    }

    @Override
    public void onError(Exception exception) {
        // Posted to the UI thread; a null result tells the activity the save failed.
        parent.activity.runOnUiThread(() -> parent.activity.showSaveResult(null));
    }

    @Override
    public void onSaved(String path, Uri uri) {
        parent.activity.showSaveResult(path);
    }
}
