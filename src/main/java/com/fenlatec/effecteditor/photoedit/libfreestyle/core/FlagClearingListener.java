/*
 * Sets a shared StickerTransform's animating flag to false once the Animator carrying this
 * listener ends.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlagClearingListener extends AnimatorListenerAdapter {
    final StickerTransform transform;

    FlagClearingListener(StickerTransform transform) {
        this.transform = transform;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls this after cancel(), so the flag resets either way.
        this.transform.animating = false;
    }
}
