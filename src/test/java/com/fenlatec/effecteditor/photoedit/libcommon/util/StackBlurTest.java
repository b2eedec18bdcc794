/*
 * Blurs a half-black, half-white image with StackBlur at radius 3 into a copy. It checks that the
 * edge is softened symmetrically while pixels far from the edge keep their colour.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackBlurTest {

    @Test
    public void spreadsAnEdgeAndKeepsFlatAreas() {
        Bitmap src = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        // Columns 10 to 19 become white and 0 to 9 stay black, giving a single vertical edge
        // between columns 9 and 10.
        for (int x = 10; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                src.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap dst = src.copy(Bitmap.Config.ARGB_8888, true);
        StackBlur.blur(src, dst, 3);

        // Columns 0 and 19 lie farther than the radius of 3 from the edge, so they must stay pure
        // black and pure white.
        assertEquals(Color.BLACK, dst.getPixel(0, 5));
        assertEquals(Color.WHITE, dst.getPixel(19, 5));
        int left = Color.red(dst.getPixel(9, 5));
        int right = Color.red(dst.getPixel(10, 5));
        assertTrue(left > 0 && left < right && right < 255);
        // The two columns beside the edge must mirror each other within 1 for integer rounding,
        // for example 80 and 175.
        assertEquals(255 - left, right, 1);
        // Every row of the input is the same, so the top and bottom rows must blur to the same
        // value, border handling included.
        assertEquals(dst.getPixel(9, 0), dst.getPixel(9, 9));
    }
}
