// Stand-in for GPUImage's smooth toon filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class y extends m {
}
