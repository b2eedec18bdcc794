/*
 * Animates a Rect from a start value to an end value. A 0-to-1 ValueAnimator drives it, and each
 * frame's interpolated rect goes to a listener. Call create first, then setDuration and
 * setUpdateListener, then start.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class RectAnimator {
    public interface UpdateListener {
        void onUpdate(RectAnimator rectAnimator, Rect rect);
    }

    private ValueAnimator animator;
    private Rect startRect;
    private Rect endRect;
    private Rect currentRect;

    /**
     * The start and end rects are kept by reference, so changing them later changes the frames
     * that follow.
     */
    public static RectAnimator create(Rect startRect, Rect endRect) {
        RectAnimator rectAnimator = new RectAnimator();
        rectAnimator.animator = ValueAnimator.ofFloat(0.f, 1.f);
        rectAnimator.startRect = startRect;
        rectAnimator.endRect = endRect;
        rectAnimator.currentRect = new Rect();
        return rectAnimator;
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public RectAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /**
     * Each call adds one more animator listener and does not replace the earlier ones. A null
     * listener makes its frames do nothing.
     */
    public RectAnimator setUpdateListener(UpdateListener updateListener) {
        animator.addUpdateListener(animation -> {
            if (updateListener != null) {
                float fraction = (float) animation.getAnimatedValue();
                // Each edge is a linear blend cast to int. For left going from 0 to 100 at
                // fraction 0.25, the result is 25.
                currentRect.left = (int) (startRect.left + (endRect.left - startRect.left) * fraction);
                currentRect.top = (int) (startRect.top + (endRect.top - startRect.top) * fraction);
                currentRect.right = (int) (startRect.right + (endRect.right - startRect.right) * fraction);
                currentRect.bottom = (int) (startRect.bottom + (endRect.bottom - startRect.bottom) * fraction);

                // currentRect is the same object on every frame, so a listener must copy it if it
                // keeps it.
                updateListener.onUpdate(this, currentRect);
            }
        });
        return this;
    }

    public void start() {
        animator.start();
    }
}
