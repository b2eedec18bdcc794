/*
 * Clears the host EditCanvasView's animating flag when the attached animation ends.
 */
package com.fenlatec.effecteditor.photoedit.libsquare.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LayoutAnimationListener extends AnimatorListenerAdapter
{

    final EditCanvasView owner;

    LayoutAnimationListener(EditCanvasView host)
    {
        this.owner = host;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Also runs after a cancel, since Animator calls onAnimationEnd then too.
        owner.animating = false;
    }
}
