/*
 * Forwards events from a glitch effect panel to the owning freestyle activity's view. Touches go
 * to dispatchTouch, and a selected or changed effect is applied with setGlitchRes. A click is
 * handed to GlitchUtils.handleGlitchClick together with this adapter. Each call reads
 * activity.freestyleView afresh, so that field must be set before the panel sends events.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.ui;

import android.view.MotionEvent;

import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;

/**
 * Freestyle页面滤镜面板回调适配器
 */
class FreestyleCallbackAdapter implements GlitchPanel.OnGlitchListener {
    final PAAbsFreestyleActivity activity;

    FreestyleCallbackAdapter(PAAbsFreestyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        activity.freestyleView.dispatchTouch(event);
    }

    @Override
    public void onGlitchSelected(GpuEffect gpuEffect) {
        activity.freestyleView.setGlitchRes(gpuEffect);
    }

    @Override
    public void onGlitchClick(GpuEffect gpuEffect, int pos) {
        GlitchUtils.handleGlitchClick(this, gpuEffect, pos);
    }

    @Override
    public void onGlitchChanged(GpuEffect gpuEffect, int pos) {
        // A change is treated the same as a selection: both just replace the effect on the view.
        activity.freestyleView.setGlitchRes(gpuEffect);
    }
}
