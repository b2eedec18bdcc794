/*
 * Handles the cut-out bar's confirm tap. When the cut-out view has edits, it shows loading, reads
 * the cut-out and mask bitmaps on a new thread, and hands them to CutOutResultRunnable. With no
 * edits, any set listener is called at once with false, no cut-out and the current mask.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;

/**
 * 确认按钮点击：当有修改时异步导出 bitmap + mask，否则直接回调。
 */
class ConfirmClickListener implements View.OnClickListener {
    final CutOutBarView cutOutBar;

    ConfirmClickListener(CutOutBarView cutOutBar) {
        this.cutOutBar = cutOutBar;
    }

    @Override
    public void onClick(View v) {
        if (cutOutBar.cutOutView.hasChanges()) {
            cutOutBar.showLoading();
            AsyncExecutors.executeNewThread(() -> {
                Bitmap cutOutBitmap = cutOutBar.cutOutView.getCutOutBitmap();
                Bitmap maskBitmap = cutOutBar.cutOutView.getMaskBitmap();
                // The result is posted through a handler on the main looper, so the runnable runs
                // on the UI thread, not the worker.
                new Handler(Looper.getMainLooper()).post(new CutOutResultRunnable(this, cutOutBitmap, maskBitmap));
            });
        } else {
            if (cutOutBar.listener != null) {
                cutOutBar.listener.onConfirm(false, null, cutOutBar.cutOutView.getMaskBitmap());
            }
        }
    }
}
