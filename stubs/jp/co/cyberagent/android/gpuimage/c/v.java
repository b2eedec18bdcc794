// Stand-in for GPUImage's saturation filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class v extends m {
    public float saturation = 1f;

    /** Sets the saturation value. */
    public void b(float value) {
        this.saturation = value;
    }
}
