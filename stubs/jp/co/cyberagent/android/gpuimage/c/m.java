// Stand-in for GPUImage's filter base (obfuscated name): no GL here, a filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class m {
    /** The last value given to {@link #a(float)}. */
    public float strength;

    /** Sets the filter's strength (intensity, scale or size, depending on the filter). */
    public void a(float value) {
        this.strength = value;
    }
}
