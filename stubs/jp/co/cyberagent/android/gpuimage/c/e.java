// Stand-in for GPUImage's contrast filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class e extends m {
    public float contrast = 1f;

    /** Sets the contrast value. */
    public void b(float value) {
        this.contrast = value;
    }
}
