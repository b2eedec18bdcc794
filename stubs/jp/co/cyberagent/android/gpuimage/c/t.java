// Stand-in for GPUImage's motion blur filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class t extends m {
}
