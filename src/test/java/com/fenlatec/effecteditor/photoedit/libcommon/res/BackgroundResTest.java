/*
 * Checks under Robolectric that BackgroundRes fills a view of the requested size with its bitmap,
 * scaled to cover the view and cut at the centre.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundResTest {

    @Test
    public void imageCoversTheViewCroppedAtItsCentre() {
        // Columns 0 and 1 are red and columns 2 and 3 are blue. To cover a 2x2 view the scale is
        // max(2/4, 2/2) = 1, so the centred crop starts at column (4-2)/2 = 1 and keeps one red
        // column and one blue column.
        Bitmap wide = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        for (int y = 0; y < 2; y++) {
            wide.setPixel(2, y, Color.BLUE);
            wide.setPixel(3, y, Color.BLUE);
        }
        BackgroundRes res = new BackgroundRes();
        res.setBitmap(wide);

        Bitmap out = res.createBitmap(RuntimeEnvironment.getApplication(), 2, 2);
        assertEquals(2, out.getWidth());
        assertEquals(2, out.getHeight());
        assertEquals(Color.RED, out.getPixel(0, 1));
        assertEquals(Color.BLUE, out.getPixel(1, 1));
    }
}
