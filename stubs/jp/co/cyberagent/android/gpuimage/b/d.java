// Stand-in for the app's GPUImage vertical motion blur filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.b;

import jp.co.cyberagent.android.gpuimage.c.m;

public class d extends m {
}
