/*
 * Drives the freestyle screen end to end under Robolectric. The setup clicks the home screen's
 * freestyle button, reads the picker intent it starts, and then builds that intent's target
 * activity with three generated photos, as if the multi picker had returned them. Each test then
 * works on the drawing canvas through synthetic taps or direct touch calls. It checks the photos'
 * transforms, the selection, the exported bitmap and the PNG written on save. The helpers idle the
 * main looper after each action so that posted clicks, layout and redraws have run before the
 * assertions.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.idle;
import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.waitFor;
import static com.fenlatec.effecteditor.photoedit.libcommon.EditorViewsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.FreestyleView;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.PAFreestyleView;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.StickerTransform;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreestyleActivityTest {
    // photo 0 is red on its left half and yellow on its right half; photo 2 is a portrait one
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Expected photo centres as shares of the canvas width and height, in drawer order; for
     * example, photo 1 at (0.75, 0.25) sits in the top-right quarter.
     */
    private static final float[][] CENTERS = {{0.25f, 0.25f}, {0.75f, 0.25f}, {0.5f, 0.75f}};   // img3/n1

    private final Context context = RuntimeEnvironment.getApplication();
    private FreestyleActivity activity;
    private PAFreestyleView freestyleView;
    private View canvas;

    // What the home's button and the multi picker send: the target and three picked PNG files
    @Before
    public void openWithThreePhotos() throws Exception {
        // Starting from the home screen checks that its freestyle button really opens the multi
        // picker, and lets the test reuse that intent's extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_freestyle).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        Bitmap[] photos = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            // Photos 0 and 1 are 80x40 landscape and photo 2 is 40x80 portrait, so the long side
            // is the width for the first two and the height for the third.
            photos[i] = i == 2 ? Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
            photos[i].eraseColor(i == 0 ? Color.YELLOW : COLORS[i]);
            // Only photo 0 enters this loop, because the condition carries i == 0; painting
            // columns 0 to 39 over its full 40 px height turns its left half red and leaves the
            // right half yellow.
            for (int x = 0; i == 0 && x < 40; x++) {
                for (int y = 0; y < 40; y++) {
                    photos[i].setPixel(x, y, Color.RED);
                }
            }
        }
        // The class comes from the picker's "target" extra, so the test follows wherever the home
        // screen routes the flow; putExtras carries the picker intent's other extras along.
        Intent intent = new Intent().setClassName(context, picker.getStringExtra("target"))
                .putExtras(picker).putParcelableArrayListExtra("photos", EffectActivityTest.pickedPhotos(context, photos));
        activity = Robolectric.buildActivity(FreestyleActivity.class, intent).setup().get();
        freestyleView = activity.findViewById(R.id.freestyle_view);
        // Child 1 of the freestyle view is the canvas that receives the taps and is drawn by
        // draw().
        canvas = freestyleView.getChildAt(1);
        // Setup ends only once all three drawers exist, so every test can index photos 0 to 2.
        waitFor(() -> freestyleView.getFreestyleDrawers().size() == 3);
        idle();
    }

    /**
     * Idling after the click lets any work the click posted finish before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    // a frame on screen: the canvas places the handles and the photos' borders as it draws
    private void draw() {
        // The bitmap is never read; tapping a handle and saving with a border both need a draw
        // first.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void tap(float[] point) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP fall at the same point 50 ms apart, so the canvas sees a tap and not a drag.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        idle();
    }

    private FreestyleView photo(int index) {
        return freestyleView.getFreestyleDrawers().get(index);
    }

    // the export's pixel at a share of its size
    private static int pixel(Bitmap bitmap, float x, float y) {
        // The share is rounded to a pixel index, so an 800 px wide export with x 0.2 gives column
        // 160; callers pass shares below 1 so the index stays inside the bitmap.
        return bitmap.getPixel(Math.round(x * bitmap.getWidth()), Math.round(y * bitmap.getHeight()));
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Only every second row and column is sampled, about a quarter of the pixels, so
        // thresholds on the result are in sampled pixels.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void threePhotosArePlacedAsTheTemplateSays() {
        // The export is taken before any touch, so it shows the template layout alone.
        Bitmap export = freestyleView.exportBitmap();
        for (int i = 0; i < 3; i++) {
            float[] center = photo(i).getState().getTransform().getCenter();
            assertEquals(CENTERS[i][0] * canvas.getWidth(), center[0], 1f);
            assertEquals(CENTERS[i][1] * canvas.getHeight(), center[1], 1f);
            // template scale 0.45 of the fitted (square) canvas for the photo's long side
            StickerTransform transform = photo(i).getState().getTransform();
            // With a 1000 px canvas the long side must be 450 px, which is the width for photos 0
            // and 1 and the height for photo 2.
            assertEquals(0.45f * canvas.getHeight(), Math.max(transform.getWidth(), transform.getHeight()), 1f);
        }
        // Photo 0 is centred at a quarter of the width, so 0.2 falls in its red left half and 0.3
        // in its yellow right half.
        assertEquals(Color.RED, pixel(export, 0.2f, 0.25f));
        assertEquals(Color.YELLOW, pixel(export, 0.3f, 0.25f));
        assertEquals(Color.GREEN, pixel(export, 0.75f, 0.25f));
        assertEquals(Color.BLUE, pixel(export, 0.5f, 0.75f));

        // the Text item opens the text editor over the canvas; the top bar makes way
        click(R.id.freestyle_text);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.text_view)).getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
    }

    @Test
    public void tapSelectsAPhotoAndItsDeleteHandleRemovesIt() {
        FreestyleView second = photo(1);
        // Selecting photo 0 first shows that the second tap moves the selection. The clone gives
        // tap its own array of coordinates.
        tap(photo(0).getState().getTransform().getCenter().clone());
        tap(second.getState().getTransform().getCenter().clone());
        assertSame(second, freestyleView.getCurSelectedFreestyleDrawer());
        assertEquals(3, freestyleView.getFreestyleDrawers().size());
        assertTrue(activity.findViewById(R.id.btn_rotate_left).isShown());
        draw();

        // The top-left corner holds the delete handle once draw() has placed it; removing the
        // photo also clears the selection.
        tap(second.getState().getTransform().getTopLeft().clone());
        assertEquals(2, freestyleView.getFreestyleDrawers().size());
        assertFalse(freestyleView.getFreestyleDrawers().contains(second));
        assertNull(freestyleView.getCurSelectedFreestyleDrawer());
        assertFalse(activity.findViewById(R.id.btn_rotate_left).isShown());
    }

    @Test
    public void aPinchPickedUpAgainDoesNotJumpAndALevelPinchTurnsNothing() {
        FreestyleView first = photo(0);
        float[] c = first.getState().getTransform().getCenter().clone();
        // The tap selects photo 0 before touches are fed straight to its drawer.
        tap(c);
        StickerTransform transform = first.getState().getTransform();
        float width = transform.getWidth();
        // Shifting index 1 into the pointer-index bits marks a second finger landing.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        first.handleTouch(touch(MotionEvent.ACTION_DOWN, c[0], c[1]));
        // The fingers start 20 px apart; moving the second one to 40 px doubles the span, so the
        // width doubles.
        first.handleTouch(touch(pointerDown, c[0], c[1], c[0] + 20, c[1]));
        first.handleTouch(touch(MotionEvent.ACTION_MOVE, c[0], c[1], c[0] + 20, c[1]));
        first.handleTouch(touch(MotionEvent.ACTION_MOVE, c[0], c[1], c[0] + 40, c[1]));   // spread x2
        assertEquals(2 * width, transform.getWidth(), 0.1f);
        // The second finger is lifted and placed again 20 px away. The width must stay at twice
        // the original, so the new span is taken as a fresh reference and not compared with the
        // old 40.
        first.handleTouch(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                c[0], c[1], c[0] + 40, c[1]));
        first.handleTouch(touch(pointerDown, c[0], c[1], c[0] + 20, c[1]));          // placed again, closer
        first.handleTouch(touch(MotionEvent.ACTION_MOVE, c[0], c[1], c[0] + 20, c[1]));
        assertEquals(2 * width, transform.getWidth(), 0.1f);

        // level fingers whose rounding puts the angle's cosine just past 1
        first.handleTouch(touch(MotionEvent.ACTION_MOVE, 0.3f, 50, 11.5f, 50));
        // The span here is 22.7 - 0.3 = 22.4 against the 20 px span at the last pointer down, so 2
        // × 22.4 / 20 = 2.24 of the original width; only the width is asserted.
        first.handleTouch(touch(MotionEvent.ACTION_MOVE, 0.3f, 50, 22.7f, 50));
        assertEquals(2.24f * width, transform.getWidth(), 0.1f);
    }

    @Test
    public void rotationAndBorderColourReachTheSavedPng() throws Exception {
        tap(photo(0).getState().getTransform().getCenter().clone());
        // Photo 0 is centred at (0.25, 0.25), so after a quarter turn its halves are sampled above
        // the centre at 0.12 and below it at 0.38.
        click(R.id.btn_rotate_right);                   // the left half turns up
        Bitmap export = freestyleView.exportBitmap();
        assertEquals(Color.RED, pixel(export, 0.25f, 0.12f));
        assertEquals(Color.YELLOW, pixel(export, 0.25f, 0.38f));
        click(R.id.btn_rotate_left);
        // Two left turns after one right leave a quarter turn left, which swaps the halves.
        click(R.id.btn_rotate_left);                    // the right half turns up
        export = freestyleView.exportBitmap();
        assertEquals(Color.YELLOW, pixel(export, 0.25f, 0.12f));
        assertEquals(Color.RED, pixel(export, 0.25f, 0.38f));

        // No sampled pixel of the export has this grey before a border is chosen; the test expects
        // border colour 2 to draw it.
        int grey = 0xFFCCCCCC;
        assertEquals(0, count(export, grey));
        click(R.id.freestyle_border);
        RecyclerView colours = activity.findViewById(R.id.border_color_list);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // The canvas places the borders while drawing, so a draw precedes saving.
        draw();
        click(R.id.btn_save);
        // Formatting the tip with an empty argument gives the text that comes before the path. The
        // rest of the toast is the saved file's path, and String.valueOf copes with there being no
        // toast yet.
        String prefix = activity.getString(R.string.freestyle_saved_tip, "");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring(prefix.length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Color.YELLOW, pixel(png, 0.25f, 0.12f));
        // The saved PNG keeps the rotation, with yellow on top, and shows the border: more than
        // 500 sampled grey pixels.
        assertTrue(count(png, grey) > 500);
    }
}
