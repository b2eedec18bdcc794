package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;

/**
 * No-op listener callbacks: the glitch is already applied by the change calls while the bar moves.
 */
public final class GlitchUtils {

    public static void handleGlitchClick(
            GlitchPanel.OnGlitchListener l,
            GpuEffect item,
            int intensity) {
    }
}
