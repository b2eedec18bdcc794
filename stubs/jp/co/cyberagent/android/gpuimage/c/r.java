// Stand-in for GPUImage's lookup (LUT) filter (obfuscated name): no GL here, the filter keeps its lookup image and intensity.
package jp.co.cyberagent.android.gpuimage.c;

import android.graphics.Bitmap;

public class r extends m {
    /** The lookup image given to {@link #a(Bitmap)}. */
    public Bitmap lookup;

    /** Sets the lookup image; {@link #a(float)} sets the intensity. */
    public void a(Bitmap bitmap) {
        this.lookup = bitmap;
    }
}
