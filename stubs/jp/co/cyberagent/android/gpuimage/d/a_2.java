// Stand-in for GPUImage's offscreen "apply filter" helper (obfuscated name): no renderer here, so it returns a copy.
package jp.co.cyberagent.android.gpuimage.d;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.c.m;

public class a_2 {
    /** Returns a mutable copy of the source (null for a null source); the filter is not drawn. */
    public static Bitmap a(Bitmap source, m filter) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }
}
