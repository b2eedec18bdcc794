// Stand-in for GPUImage's sharpen filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class x extends m {
    public float sharpness = 0f;

    /** Sets the sharpen value. */
    public void b(float value) {
        this.sharpness = value;
    }
}
