/*
 * Checks the JPmsUtl permission helpers under Robolectric with CAMERA already granted. checkCamSd
 * must return false and request only the two storage permissions, while checkCam must return true
 * and request nothing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JPmsUtlTest {

    @Test
    public void asksOnlyForThePermissionsNotYetGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only CAMERA is granted up front, so any request made must leave it out.
        shadowOf(activity.getApplication()).grantPermissions(permission.CAMERA);

        assertFalse(JPmsUtl.checkCamSd(activity));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code must be exactly 2748. The array must hold read storage, then write
        // storage, in that order, and nothing else.
        assertEquals(2748, request.requestCode);
        assertArrayEquals(new String[]{permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void grantedPermissionsAskForNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(permission.CAMERA);

        assertTrue(JPmsUtl.checkCam(activity));
        // No permission request may be recorded when checkCam finds everything it needs already
        // granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
