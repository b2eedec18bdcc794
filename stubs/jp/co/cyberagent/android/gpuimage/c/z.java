// Stand-in for GPUImage's swirl filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class z extends m {
}
