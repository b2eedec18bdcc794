/*
 * Hides the activity's top bar once a hide animation has finished.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final PAAbsCollageActivity activity;

    HideAnimatorListener(PAAbsCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the bar's layout space, unlike GONE, so the views around it do not shift
        // when it disappears.
        activity.topBar.setVisibility(View.INVISIBLE);
    }
}
