// Stand-in for GPUImage's brightness filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class c extends m {
    public float brightness = 0f;

    /** Sets the brightness value. */
    public void b(float value) {
        this.brightness = value;
    }
}
