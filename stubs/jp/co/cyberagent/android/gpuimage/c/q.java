// Stand-in for GPUImage's highlight/shadow filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class q extends m {
    public float highlights = 1f;
    public float shadows = 0f;

    /** Sets the highlights (1 = unchanged). */
    public void b(float value) {
        this.highlights = value;
    }

    /** Sets the shadows (0 = unchanged). */
    public void c(float value) {
        this.shadows = value;
    }
}
