/*
 * Forwards a click to the owning bar's listener as a cancel, and does nothing when no listener is
 * set.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CutOutBarView owner;

    CancelClickListener(CutOutBarView cutOutBarView) {
        this.owner = cutOutBarView;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
