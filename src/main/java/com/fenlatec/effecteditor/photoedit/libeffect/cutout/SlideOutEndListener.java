/*
 * Animator callback for CutOutBarView.animateOut that, when the slide-down finishes, hides the bar
 * and removes it from its parent.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class SlideOutEndListener extends AnimatorListenerAdapter {
    final CutOutBarView barView;

    SlideOutEndListener(CutOutBarView barView) {
        this.barView = barView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.barView.setVisibility(View.INVISIBLE);
        ViewParent parent = this.barView.getParent();
        // When the bar has no parent or the parent is not a ViewGroup, it is only made invisible
        // and stays where it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.barView);
        }

    }
}
