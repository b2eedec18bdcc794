// Stand-in for ML Kit's selfie segmenter (not served): pixels that differ clearly from the photo's border colour count as the person.
package b.b.b.a.b;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Segmenter {
    /** Summed absolute RGB difference from the border colour above which a pixel counts as the person. */
    public static final int THRESHOLD = 60;

    /**
     * Makes a mask of the bitmap's size: confidence 1 where a pixel's colour differs from the average
     * colour of the outer-edge pixels by more than {@link #THRESHOLD}, else 0. A uniform photo has no person.
     */
    public static b_2 process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        long sumR = 0;
        long sumG = 0;
        long sumB = 0;
        long border = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    int p = pixels[y * width + x];
                    sumR += Color.red(p);
                    sumG += Color.green(p);
                    sumB += Color.blue(p);
                    border++;
                }
            }
        }
        int r = (int) (sumR / border);
        int g = (int) (sumG / border);
        int b = (int) (sumB / border);

        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            int diff = Math.abs(Color.red(p) - r) + Math.abs(Color.green(p) - g) + Math.abs(Color.blue(p) - b);
            buffer.putFloat(diff > THRESHOLD ? 1f : 0f);
        }
        buffer.rewind();
        return new b_2(buffer, width, height);
    }
}
