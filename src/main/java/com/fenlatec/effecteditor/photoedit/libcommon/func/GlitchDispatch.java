package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;

/**
 * No-op listener callbacks: the glitch is already applied by the preview calls while the bar moves.
 */
public final class GlitchDispatch {

    public static void onGlitchEvent(
            GlitchPanel.Listener l,
            GpuEffect item,
            int intensity) {
    }
}
