package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;

/**
 * The glitch clicked (or let go on the intensity bar) is applied as a change at that intensity.
 */
public final class GlitchUtils {

    public static void handleGlitchClick(
            GlitchPanel.OnGlitchListener l,
            GpuEffect item,
            int intensity) {
        l.onGlitchChanged(item, intensity);
    }
}
