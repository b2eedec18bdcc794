// Stand-in for GPUImage's zoom blur filter (obfuscated name): no GL here, the filter keeps its values.
package jp.co.cyberagent.android.gpuimage.c;

public class G extends m {
}
