/*
 * Keeps the cut-out view in contrast mode only while a finger is pressed. Pressing down turns it
 * on, and lifting or a cancelled gesture turns it off.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.view.MotionEvent;
import android.view.View;

class ContrastTouchListener implements View.OnTouchListener {
    final CutOutBarView owner;

    ContrastTouchListener(CutOutBarView cutOutBarView) {
        this.owner = cutOutBarView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.cutOutView != null) {
                owner.cutOutView.setContrastMode(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (owner.cutOutView != null) {
                owner.cutOutView.setContrastMode(false);
            }
        }
        // Returning true consumes the down event, so the rest of the gesture, including UP or
        // CANCEL, reaches this listener and contrast mode can be switched off.
        return true;
    }
}
