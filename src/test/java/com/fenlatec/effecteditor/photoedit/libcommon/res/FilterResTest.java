/*
 * Checks two image-effect paths under Robolectric. FilterRes must turn an asset path and an
 * intensity into a filter whose lookup image and strength match them. GpuEffect must deliver one
 * result per applyFilter call, in call order, each made from that call's own bitmap.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.c.r;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterResTest {

    @Test
    public void eachItemLooksUpItsOwnImageAtItsIntensityAndOriginalHasNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FilterRes res = new FilterRes();
        res.setAssetPath("file:///android_asset/filter/f1/lookup1.png");
        // Before any setIntensity the strength is expected to be 1.
        assertEquals(1f, res.createFilter(context).strength, 0f);
        // Intensity 40 must come out as strength 0.4, that is, divided by 100.
        res.setIntensity(40);
        r filter = (r) res.getFilter(context);
        assertEquals(0.4f, filter.strength, 1e-6f);
        assertTrue(filter.lookup.sameAs(BitmapFactory.decodeStream(context.getAssets().open("filter/f1/lookup1.png"))));
        res.setAssetPath("file:///android_asset/filter/f1/lookup2.png");
        // Changing the path must give a filter with a different lookup image, so the lookup is not
        // kept from the previous path.
        assertFalse(filter.lookup.sameAs(((r) res.createFilter(context)).lookup));

        // A FilterRes with no asset path set gives no filter at all.
        assertNull(new FilterRes().createFilter(context));
    }

    @Test
    public void aGlitchThumbnailAskedAgainBeforeItsJobEndsIsNotThePreviousPhotos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GpuEffect glitch = new GpuEffect.GpuEffectBuilder().withType(GpuEffect.EffectType.Emboss).build();
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        List<Bitmap> results = new ArrayList<>();
        // The red result is awaited first. The two blue requests are then issued back to back
        // without waiting between them. The results are expected in call order, and neither blue
        // result may carry the red photo's pixels.
        glitch.applyFilter(context, red, results::add);
        waitFor(() -> !results.isEmpty());
        glitch.applyFilter(context, blue, results::add);
        glitch.applyFilter(context, blue, results::add);
        waitFor(() -> results.size() == 3);
        assertEquals(Color.RED, results.get(0).getPixel(0, 0));
        assertEquals(Color.BLUE, results.get(1).getPixel(0, 0));
        assertEquals(Color.BLUE, results.get(2).getPixel(0, 0));
    }
}
