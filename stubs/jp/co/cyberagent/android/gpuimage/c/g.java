// Stand-in for GPUImage's exposure filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class g extends m {
    public float exposure = 0f;

    /** Sets the exposure value. */
    public void b(float value) {
        this.exposure = value;
    }
}
