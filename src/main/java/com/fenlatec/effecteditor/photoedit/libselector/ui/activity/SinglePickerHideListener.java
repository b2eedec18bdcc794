/*
 * Hides the activity's bucket list when an animation finishes, using INVISIBLE so the list keeps
 * its layout space instead of collapsing as with GONE.
 */
package com.fenlatec.effecteditor.photoedit.libselector.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SinglePickerHideListener extends AnimatorListenerAdapter {
    final PAAbsSingleImagePickerActivity activity;

    SinglePickerHideListener(PAAbsSingleImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.bucketList.setVisibility(View.INVISIBLE);
    }
}
