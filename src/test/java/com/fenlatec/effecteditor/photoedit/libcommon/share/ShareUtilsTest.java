/*
 * Checks that ShareUtils.shareToInstagram starts a send intent aimed at the Instagram package only
 * when the package manager knows that package, and shows a toast otherwise.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /**
     * A media content URI that is only passed through; the test checks that it arrives unchanged
     * as the stream extra.
     */
    private final Uri image = Uri.parse("content://media/external/images/media/7");

    @Test
    public void sharesToInstagramOnlyWhenItIsInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With no such package registered, no activity may be started and the toast text must
        // match exactly.
        ShareUtils.shareToInstagram(activity, image);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sorry! No app installed on device.", ShadowToast.getTextOfLatestToast());

        // Registering this PackageInfo with the shadow package manager is what makes the second
        // call find Instagram installed.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        ShareUtils.shareToInstagram(activity, image);

        // The intent must be ACTION_SEND, restricted to the Instagram package, and must carry the
        // URI under EXTRA_STREAM.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.instagram.android", intent.getPackage());
        assertEquals(image, intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
