/*
 * Robolectric tests of the background panel and the blur panel, driven with the click, drag and
 * idle helpers from PanelsTest. Every BackgroundRes a panel hands out is added to the chosen list.
 * For results that arrive later, waitFor polls until the list reaches the expected count. The
 * tests check the following: which positions in the background pager reach the listener, how an
 * image sent by local broadcast comes back, how blur strength and type change the rendered pixels,
 * and which picker activity each gallery button starts.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import static com.fenlatec.effecteditor.photoedit.libcommon.func.PanelsTest.click;
import static com.fenlatec.effecteditor.photoedit.libcommon.func.PanelsTest.drag;
import static com.fenlatec.effecteditor.photoedit.libcommon.func.PanelsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BgPanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and an empty
     * chosen list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<BackgroundRes> chosen = new ArrayList<>();

    /**
     * This waits in real time, up to 500 rounds of 10 ms (about five seconds), idling the main
     * looper each round. It then asserts the exact count, so a missing result fails the test, and
     * so does an extra one.
     */
    void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && chosen.size() < count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, chosen.size());
    }

    /**
     * Columns with x below size/2 are black and the rest are white. At size 40, column 19 is the
     * last black column and column 20 is the first white one, so blurring changes pixel (19,20)
     * from black.
     */
    static Bitmap halfBlack(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < size / 2; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        return bitmap;
    }

    String pickerStartedBy(View button) {
        button.performClick();
        // The returned short class name is matched by suffix, because it depends on the package it
        // is relative to.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void backgroundColourPaperAndPickedImageReachTheListenerButALockedPaperDoesNot() throws Exception {
        BgFuncView panel = new BgFuncView(activity, BgFuncView.BgType.CollageBgType);
        FuncBlurView blur = new FuncBlurView(activity, Collections.singletonList(halfBlack(4)), BgFuncView.BgType.CollageBgType);
        // Attaching the blur view lets the panel pass a picked image to it, which is why its list
        // grows to two entries below.
        panel.setBottomBlurView(blur);
        panel.setOnBgListener(chosen::add);
        activity.setContentView(panel);
        idle();
        // Position 2 is a colour entry, and position 37 is the locked paper. Position 36, the
        // first paper, reaches the listener with the b1/img1.jpg asset path. The locked tap adds
        // nothing, which leaves two results.
        click(panel, R.id.pager_bg, 2);
        click(panel, R.id.pager_bg, 37);                      // the config locks the second "Paper" image
        click(panel, R.id.pager_bg, 36);
        assertEquals(2, chosen.size());
        assertEquals(-3355444, chosen.get(0).getColor());
        assertEquals("file:///android_asset/bg/b1/img1.jpg", chosen.get(1).getAssetPath());

        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            halfBlack(8).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file's URI travels on a local broadcast, and the panel's result arrives
        // afterwards, so the test polls for the third choice.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("android.pick.bg.image").putExtra("key_bg_image_uri", Uri.fromFile(file)));
        waitFor(3);
        // The picked image is half black, so pixel (1,4) of its 8 by 8 rendering falls in the
        // black half.
        assertEquals(Color.BLACK, chosen.get(2).createBitmap(activity, 8, 8).getPixel(1, 4));
        assertEquals(2, ((RecyclerView) blur.findViewById(R.id.blur_list)).getAdapter().getItemCount());
        assertTrue(pickerStartedBy(panel.findViewById(R.id.btn_gallery)).endsWith("PABgPhotoPickerActivity"));
    }

    @Test
    public void blurTypeAndSizeReachTheListener() throws Exception {
        FuncBlurView panel = new FuncBlurView(activity, Collections.singletonList(halfBlack(40)), BgFuncView.BgType.CollageBgType);
        panel.setOnFuncBlurViewListener(new FuncBlurView.FuncBlurListener() {
            public void onLoadStart() { }
            public void onBlurReady(BackgroundRes bgRes) { chosen.add(bgRes); }
            public void onLoadEnd() { }
        });
        activity.setContentView(panel);
        idle();
        click(panel, R.id.blur_list, 0);                       // stack blur at half strength
        waitFor(1);
        // With stack blur applied, the pixel at the black-white edge is a mix of the two, neither
        // pure black nor pure white.
        int edge = chosen.get(0).createBitmap(activity, 40, 40).getPixel(19, 20);
        assertNotEquals(Color.BLACK, edge);
        assertNotEquals(Color.WHITE, edge);

        // A tap at the start of the bar sets the size to 0, and the next result renders the edge
        // pixel unblurred, still black.
        assertEquals(0, drag(panel, R.id.seekbar_change_blur_size, 0f));
        waitFor(2);
        assertEquals(Color.BLACK, chosen.get(1).createBitmap(activity, 40, 40).getPixel(19, 20));

        click(panel, R.id.blur_type_list, 4);                  // pixel
        waitFor(3);
        assertTrue(pickerStartedBy(panel.findViewById(R.id.btn_add_photo)).endsWith("PABlurPhotoPickerActivity"));
    }
}
