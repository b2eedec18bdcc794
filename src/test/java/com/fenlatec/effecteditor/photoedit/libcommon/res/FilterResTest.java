package com.fenlatec.effecteditor.photoedit.libcommon.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterResTest {

    @Test
    public void intensityMapsToTheLookupFilterAndOriginalHasNone() {
        Context context = RuntimeEnvironment.getApplication();
        FilterRes res = new FilterRes();
        res.setAssetPath("file:///android_asset/filter/f1/lookup1.png");
        assertEquals(1f, res.createFilter(context).strength, 0f);
        res.setIntensity(40);
        assertEquals(0.4f, res.getFilter(context).strength, 1e-6f);

        assertNull(new FilterRes().createFilter(context));
    }
}
