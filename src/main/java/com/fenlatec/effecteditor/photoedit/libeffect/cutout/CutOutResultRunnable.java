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
        holder.v.hideLoading();
        if (holder.v.listener != null) {
            holder.v.listener.onConfirm(holder.v.cutOutView.hasChanges(), cutOutBitmap, maskBitmap);
        }
    }
}
