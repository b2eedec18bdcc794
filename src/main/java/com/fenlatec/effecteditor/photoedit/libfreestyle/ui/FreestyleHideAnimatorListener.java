/*
 * Hides the activity's top bar when an animation ends, using INVISIBLE so the bar keeps its layout
 * space instead of collapsing as with GONE.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏顶栏动画监听器
 */
class FreestyleHideAnimatorListener extends AnimatorListenerAdapter {
    final PAAbsFreestyleActivity activity;

    FreestyleHideAnimatorListener(PAAbsFreestyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.topBar.setVisibility(View.INVISIBLE);
    }
}
