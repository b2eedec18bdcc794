package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.graphics.Bitmap;

class CutOutResultRunnable implements Runnable {
    final ConfirmClickListener holder;

    final Bitmap cutOutBitmap;
    final Bitmap maskBitmap;

    CutOutResultRunnable(ConfirmClickListener holder, Bitmap bitmap, Bitmap mask) {
        this.holder = holder;
        cutOutBitmap = bitmap;
        maskBitmap = mask;
    }

    @Override
    public void run() {
        holder.cutOutBar.hideLoading();
        if (holder.cutOutBar.listener != null) {
            holder.cutOutBar.listener.onConfirm(holder.cutOutBar.cutOutView.hasChanges(), cutOutBitmap, maskBitmap);
        }
    }
}
