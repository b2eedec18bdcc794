/*
 * Animator callback that hides the given FuncView, keeping its layout space, once its animation
 * ends.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FuncViewHideListener extends AnimatorListenerAdapter {
    final FuncView view;

    FuncViewHideListener(FuncView view) { this.view = view; }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
