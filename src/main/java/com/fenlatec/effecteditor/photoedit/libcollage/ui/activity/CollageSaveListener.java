/*
 * Receives a PACollageView export result for a PAAbsCollageActivity. A finished bitmap is written
 * to DCIM as PNG through ImageSaver, with a SaveCallback that reports to the same activity. An
 * export failure clears the save result and shows an error toast.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcollage.core.view.CollageUtils;
import com.fenlatec.effecteditor.photoedit.libcollage.core.view.PACollageView;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ImageSaver;

class CollageSaveListener implements PACollageView.ExportCallback {
    final PAAbsCollageActivity activity;

    CollageSaveListener(PAAbsCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        CollageUtils.notifyProgress(this, percent);
    }

    @Override
    public void onSuccess(Bitmap result) {
        ImageSaver.save(activity.getApplicationContext(), result, ImageSaver.SaveDirectory.DCIM,
                Bitmap.CompressFormat.PNG, new SaveCallback(this));

    }

    @Override
    public void onError(Throwable e) {
        // Both the result update and the toast are posted to the UI thread; showSaveResult gets
        // null to mark that nothing was saved.
        activity.runOnUiThread(() -> {
            activity.showSaveResult(null);
            Toast.makeText(activity.getApplicationContext(), R.string.save_image_error_tip, Toast.LENGTH_SHORT).show();
        });
    }
}
