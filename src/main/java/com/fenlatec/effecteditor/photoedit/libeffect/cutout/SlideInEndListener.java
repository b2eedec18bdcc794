/*
 * Animator callback for CutOutBarView.animateIn: once the bar has finished sliding in, it asks the
 * activity to switch the status bar to the black colour.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;

class SlideInEndListener extends AnimatorListenerAdapter {
    final CutOutBarView barView;
    final BaseActivity activity;

    SlideInEndListener(CutOutBarView barView, BaseActivity activity) {
        this.barView = barView;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.setStatusBarColorIfTall(BaseActivity.blackColor);
    }
}
