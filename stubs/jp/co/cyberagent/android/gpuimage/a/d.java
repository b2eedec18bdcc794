// Stand-in for GPUImage's bitmap renderer (obfuscated name): no GL here, "rendering" hands the listener a copy of the source.
package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.c.m;

public class d {
    private a_2 listener;
    private Bitmap source;
    private m filter;

    /** Sets the listener that receives each rendered bitmap. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Sets the source bitmap. */
    public void a(Bitmap source) {
        this.source = source;
    }

    /** Sets the filter. */
    public void a(m filter) {
        this.filter = filter;
    }

    /** The current filter, or null. */
    public m b() {
        return filter;
    }

    /** "Renders": hands a copy of the source to the listener, synchronously (nothing without a source). */
    public void c() {
        if (source == null || listener == null) {
            return;
        }
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        listener.a(source.copy(config, true));
    }

    /** Releases the renderer: forgets its source and filter (the listener stays). */
    public void a() {
        source = null;
        filter = null;
    }

    /** Receives the renderer's output. */
    public interface a_2 {
        void a();

        void a(Bitmap bitmap);
    }
}
