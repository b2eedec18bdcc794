// Stand-in for ML Kit's SegmentationMask (obfuscated name; ML Kit is not served): a width x height buffer of foreground confidence.
package b.b.b.a.b;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class b_2 {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    /** {@code buffer} holds width x height floats (0..1, 1 = person), row by row. */
    public b_2(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    /** The confidence values as floats in native byte order, positioned at the first one. */
    public ByteBuffer a() {
        ByteBuffer view = buffer.duplicate();
        view.order(ByteOrder.nativeOrder());
        view.rewind();
        return view;
    }

    /** Height of the mask. */
    public int b() {
        return height;
    }

    /** Width of the mask. */
    public int c() {
        return width;
    }
}
