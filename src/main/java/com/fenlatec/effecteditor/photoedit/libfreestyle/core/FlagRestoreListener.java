/*
 * Resets a StickerTransform's animating flag to false when the Animator this listener is
 * registered on finishes.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlagRestoreListener extends AnimatorListenerAdapter {
    /**
     * Kept only to reach the flag; no other transform state is touched.
     */
    final StickerTransform transform;

    FlagRestoreListener(StickerTransform transform) {
        this.transform = transform;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.transform.animating = false;
    }
}
