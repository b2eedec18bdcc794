/*
 * Connects the glitch panel to the collage editor. Touches go to the view's preview handler.
 * Single-argument selection and previews both apply the effect through setGlitchRes. Selection
 * with an intensity goes to GlitchDispatch instead, which is the reverse of how the filter
 * callback routes its events.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.activity;

import android.view.MotionEvent;

import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchDispatch;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;

class CollageGlitchCallback implements GlitchPanel.Listener {
    final PAAbsCollageActivity activity;

    CollageGlitchCallback(PAAbsCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        activity.collageView.handleTouchPreview(motionEvent);
    }

    @Override
    public void onGlitchSelected(GpuEffect glitch) {
        activity.collageView.setGlitchRes(glitch);
    }

    @Override
    public void onGlitchSelected(GpuEffect glitch, int intensity) {
        GlitchDispatch.onGlitchEvent(this, glitch, intensity);
    }

    @Override
    public void onGlitchPreview(GpuEffect glitch, int intensity) {
        activity.collageView.setGlitchRes(glitch);
    }
}
