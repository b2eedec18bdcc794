// Stand-in for GPUImage's white balance filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class F extends m {
    /** The 0-centred value AdjustView sets (-100..100); most likely the tint. */
    public float tint = 0f;

    /** Sets the white balance (tint) value. */
    public void c(float value) {
        this.tint = value;
    }
}
