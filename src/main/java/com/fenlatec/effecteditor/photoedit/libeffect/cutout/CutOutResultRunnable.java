/*
 * Finishes a cut-out confirm when run: hides the loading state on the listener's cutOutBar, then,
 * only if that bar has a listener, passes it the cut-out view's hasChanges() flag with the cut-out
 * and mask bitmaps.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.graphics.Bitmap;

class CutOutResultRunnable implements Runnable {
    final ConfirmClickListener confirmListener;

    final Bitmap cutOutBitmap;
    final Bitmap maskBitmap;

    CutOutResultRunnable(ConfirmClickListener confirmListener, Bitmap bitmap, Bitmap mask) {
        this.confirmListener = confirmListener;
        cutOutBitmap = bitmap;
        maskBitmap = mask;
    }

    @Override
    public void run() {
        confirmListener.cutOutBar.hideLoading();
        if (confirmListener.cutOutBar.listener != null) {
            confirmListener.cutOutBar.listener.onConfirm(confirmListener.cutOutBar.cutOutView.hasChanges(), cutOutBitmap, maskBitmap);
        }
    }
}
