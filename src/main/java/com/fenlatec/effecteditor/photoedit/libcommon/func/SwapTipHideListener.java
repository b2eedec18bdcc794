/*
 * Animator callback that hides the swap tip of a SingleEditFuncView, keeping its layout space,
 * once the animation ends.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SwapTipHideListener extends AnimatorListenerAdapter {
    final SingleEditFuncView view;

    SwapTipHideListener(SingleEditFuncView view) { this.view = view; }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.swapTip.setVisibility(View.INVISIBLE);
    }
}
