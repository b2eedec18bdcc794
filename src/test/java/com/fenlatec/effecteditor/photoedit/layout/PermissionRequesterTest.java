/*
 * Checks that PermissionRequester asks for the image-read permission under request code 2 and
 * reports each outcome to its callback. The calls list records the callbacks in order. In turn,
 * the test covers a denial, a cancelled request that arrives with empty arrays, and a fresh
 * request made after the permission was granted. That last case needs no handleResult call before
 * it reports.
 */
package com.fenlatec.effecteditor.photoedit.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void requestsStorageAndReportsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PermissionRequester requester = new PermissionRequester();
        requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                calls.add("granted " + requestCode);
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                calls.add("denied " + requestCode);
            }
        });
        String[] storage = {permission.READ_MEDIA_IMAGES}; // SDK 35: photos are read with READ_MEDIA_IMAGES

        requester.requestStoragePermissions(activity);
        // getLastRequestedPermission shows what the requester passed to the activity, without any
        // system prompt being involved.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(storage, request.requestedPermissions);

        requester.handleResult(2, storage,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The empty arrays from a cancelled request are still reported as denied; they produce the
        // second "denied 2".
        requester.handleResult(2, new String[0], new int[0]);   // the request was cancelled
        shadowOf(activity.getApplication()).grantPermissions(storage);
        // The permission is already held here, so the requester calls onPermissionGranted by
        // itself, and no handleResult is needed for the last entry.
        requester.requestStoragePermissions(activity);
        assertEquals(List.of("denied 2", "denied 2", "granted 2"), calls);
    }
}
