// Stand-in for the app's GPUImage sketch filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.b.a.a;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.c.m;

public class c extends m {
    /** True for Sketch, false for Color Sketch. */
    public final boolean sketch;

    public c(boolean sketch, Context context) {
        this.sketch = sketch;
    }
}
