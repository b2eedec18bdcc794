// Stand-in for GPUImage's bulge distortion filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class d extends m {
}
