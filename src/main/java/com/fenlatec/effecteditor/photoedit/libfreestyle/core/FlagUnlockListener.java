/*
 * Clears a StickerTransform's animating flag when the Animator holding this listener ends, whether
 * by completion or cancellation.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlagUnlockListener extends AnimatorListenerAdapter {
    final StickerTransform transform;

    /**
     * A null transform is stored without a check and fails only when the animation ends.
     */
    FlagUnlockListener(StickerTransform transform) {
        this.transform = transform;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.transform.animating = false;
    }
}
