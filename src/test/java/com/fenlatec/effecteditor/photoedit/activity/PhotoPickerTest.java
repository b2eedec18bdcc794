/*
 * Checks the three photo pickers against a media store filled under Robolectric. The setup
 * registers the media provider and writes three small PNGs into a Pictures subfolder. Each test
 * opens a picker with "target" and "mode" extras and taps grid items by adapter position. It then
 * reads what the picker hands on: a started intent whose "photos" list is identified by each
 * decoded width, or a local broadcast for the background picker. Widths 4, 5 and 6 serve as the
 * photos' identities, and their modification times set the grid order.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.dorderix.supads.activity.TTBannerClass;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.PABgPhotoPickerActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // three photos 4, 5 and 6 px wide in the folder "Holiday"; the newest (6 px) is listed first
    @Before
    public void putThreePhotosInTheMediaStore() throws Exception {
        // Registering the provider under the "media" authority lets the pickers' queries reach a
        // real store.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Holiday");
        assertTrue(folder.mkdirs());
        for (int width = 4; width <= 6; width++) {
            File file = new File(folder, "photo" + width + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each bitmap is width x 3 px, so the width alone tells the files apart.
                Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each wider file is 60 s newer, so the 6 px photo is newest at position 0 and the 4
            // px photo is at position 2.
            assertTrue(file.setLastModified(1_700_000_000_000L + width * 60_000L));
        }
    }

    @After
    public void dropTheBanner() {
        // The banner holder is static, so clearing it after each test keeps one test's banner out
        // of the next.
        ThreadLoadAds.bannerHolder = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 10 ms sleep plus 20 ms of looper time; the final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Granting before the build lets the picker list photos at once; without a grant the caller
     * handles the permission request itself and nothing is awaited.
     */
    private <T extends Activity> T open(Class<T> picker, boolean granted) throws InterruptedException {
        if (granted) {
            shadowOf(app).grantPermissions(permission.READ_MEDIA_IMAGES);
        }
        Intent intent = new Intent(app, picker).putExtra("target", HomeActivity.class.getName()).putExtra("mode", "collage");
        T activity = Robolectric.buildActivity(picker, intent).setup().get();
        if (granted) {
            RecyclerView photos = activity.findViewById(R.id.photo_list);
            waitFor(() -> photos.getChildCount() == 3);
        }
        return activity;
    }

    private static void tap(Activity picker, int position) {
        RecyclerView photos = picker.findViewById(R.id.photo_list);
        photos.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> widthsOf(Intent intent) {
        List<Integer> widths = new ArrayList<>();
        for (PAMedia media : intent.<PAMedia>getParcelableArrayListExtra("photos")) {
            // Each handed-on Uri is decoded and only its width is kept, so a result of [4, 6]
            // names the photos.
            widths.add(BitmapDecoder.decodeUri(app, media.getUri(), 0).getWidth());
        }
        return widths;
    }

    @Test
    public void multiPickerHandsTheTappedPhotosInOrderToItsTarget() throws Exception {
        ThreadLoadAds.loadingTasks.clear(); // loads an earlier test left unfinished
        TTBannerClass.init(app, "app", "Photo Editor", "banner");
        ThreadLoadAds.loadTTBannerAd("banner", ThreadLoadAds.taskQueue.peek());
        shadowOf(Looper.getMainLooper()).idle();
        MultiPhotoPickerActivity picker = open(MultiPhotoPickerActivity.class, true);
        // The title shows the folder the listed photos sit in.
        assertEquals("Holiday", ((TextView) picker.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(1, ((ViewGroup) picker.findViewById(R.id.banner_container)).getChildCount());

        // Tapping position 2 (4 px) before position 0 (6 px) shows that the photos are handed on
        // in tap order, not grid order.
        tap(picker, 2);
        tap(picker, 0);
        // The counter reads selected over the limit of 12.
        assertEquals("2 / 12", ((TextView) picker.findViewById(R.id.txt_count)).getText().toString());
        picker.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("collage", next.getStringExtra("mode"));
        assertEquals(List.of(4, 6), widthsOf(next));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void multiSelectionStopsAtTwelveWithItsTipAndDeleteAndClearGiveBack() throws Exception {
        MultiPhotoPickerActivity picker = open(MultiPhotoPickerActivity.class, true);
        TextView count = picker.findViewById(R.id.txt_count);
        // The same item is tapped 13 times and each tap adds a selection, so the 13th goes past
        // the limit: the count stays at 12, the tip toast appears and the item's badge reads 12.
        for (int i = 0; i < 13; i++) {
            tap(picker, 0);
        }
        assertEquals("12 / 12", count.getText().toString());
        assertEquals("You can pick at most 12 photos", ShadowToast.getTextOfLatestToast());
        TextView badge = ((RecyclerView) picker.findViewById(R.id.photo_list)).getChildAt(0).findViewById(R.id.txt_select_order);
        assertEquals("12", badge.getText().toString());

        RecyclerView strip = picker.findViewById(R.id.selected_photo_list);
        // The selected strip fills after the taps, so the test waits for its first entry before
        // deleting it.
        waitFor(() -> strip.getChildCount() > 0);
        strip.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // Advancing the looper by 100 ms lets delayed UI updates run before the count and badge
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("11 / 12", count.getText().toString());
        assertEquals("11", badge.getText().toString());

        picker.findViewById(R.id.btn_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("0 / 12", count.getText().toString());
        // After clearing, the badge is hidden, the empty tip shows, and pressing start only shows
        // a toast.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txt_select_photo_tip).getVisibility());
        picker.findViewById(R.id.btn_start).performClick();
        assertEquals("Pick at least one photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singlePickerAsksToReadPhotosThenHandsTheTappedOneOn() throws Exception {
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, false);
        // Opened without a grant, the picker must ask for exactly READ_MEDIA_IMAGES.
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{permission.READ_MEDIA_IMAGES}, asked);
        shadowOf(app).grantPermissions(asked);
        // The test delivers the result itself with request code 2 once the permission is granted;
        // the grid then loads.
        picker.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView photos = picker.findViewById(R.id.photo_list);
        waitFor(() -> photos.getChildCount() == 3);

        // Position 1 holds the middle photo by time, the 5 px one.
        tap(picker, 1);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of(5), widthsOf(next));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backgroundPickerBroadcastsThePickedPhotosUri() throws Exception {
        List<Uri> received = new ArrayList<>();
        // The receiver is registered before the picker opens, so the broadcast sent on the tap is
        // caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getParcelableExtra("key_bg_image_uri"));
            }
        }, new IntentFilter("android.pick.bg.image"));
        PABgPhotoPickerActivity picker = open(PABgPhotoPickerActivity.class, true);

        tap(picker, 0);
        assertEquals(1, received.size());
        // Position 0 is the newest photo, so the broadcast Uri must decode to the 6 px one.
        assertEquals(6, BitmapDecoder.decodeUri(app, received.get(0), 0).getWidth());
        assertTrue(picker.isFinishing());
    }
}
