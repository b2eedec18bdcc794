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
    final CutOutBarView v;

    ConfirmClickListener(CutOutBarView v) {
        this.v = v;
    }

    @Override
    public void onClick(View v) {
        if (this.v.cutOutView.hasChanges()) {
            this.v.showLoading();
            AsyncExecutors.executeNewThread(() -> {
                Bitmap bm1 = this.v.cutOutView.getCutOutBitmap();
                Bitmap maskBitmap = this.v.cutOutView.getMaskBitmap();
                new Handler(Looper.getMainLooper()).post(new CutOutResultRunnable(this, bm1, maskBitmap));
            });
        } else {
            if (this.v.listener != null) {
                this.v.listener.onConfirm(false, null, this.v.cutOutView.getMaskBitmap());
            }
        }
    }
}
