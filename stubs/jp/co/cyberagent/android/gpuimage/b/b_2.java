// Stand-in for the app's GPUImage shader filter (obfuscated name): no GL here, the filter keeps its shader text.
package jp.co.cyberagent.android.gpuimage.b;

import jp.co.cyberagent.android.gpuimage.c.m;

public class b_2 extends m {
    /** The fragment shader source given to the constructor (the text of a glitch/*.data asset). */
    public final String shader;

    public b_2(String shader) {
        this.shader = shader;
    }
}
