// Stand-in for GPUImage's desugared default body of d.a_2.a() (obfuscated name): it does nothing.
package jp.co.cyberagent.android.gpuimage.a;

public class c {
    public static void a(d.a_2 listener) {
    }
}
