/*
 * Marks a transform as no longer animating once its animation finishes.
 */
package com.fenlatec.effecteditor.photoedit.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TransformAnimationListener extends AnimatorListenerAdapter {

    final ImageTransform transform;

    TransformAnimationListener(ImageTransform transform) {
        this.transform = transform;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Android calls onAnimationEnd after a cancel too, so the flag is cleared in that case as
        // well.
        transform.animating = false;
    }
}
