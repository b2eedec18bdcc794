/*
 * Exercises the square editor with one generated 400x200 photo, red on its left half and blue on
 * its right, passed in the way the single picker does. Tests drive the bottom bar by child index
 * and pick list entries by adapter position. They then read the view's exported bitmap, or the PNG
 * whose path the save toast reports, and check colours at fixed fractions of the image. One test
 * follows an adjustment into private fields of the square view by reflection. The last test checks
 * that the home screen sends the square button through the single picker.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.idle;
import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;
import com.fenlatec.effecteditor.photoedit.libsquare.core.PASquareView;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.a.d;
import jp.co.cyberagent.android.gpuimage.c.c;
import jp.co.cyberagent.android.gpuimage.c.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {
    // bottom bar: ratio, background, blur, border, adjust, filter, glitch, sticker, edit, frame, graffiti, text
    private static final int RATIO = 0, BG = 1, ADJUST = 4, EDIT = 8, FRAME = 9, GRAFFITI = 10, TEXT = 11;
    /**
     * GREY is the colour expected from background entry 2 and FRAME_COLOR the edge colour expected
     * from frame entry 2.
     */
    private static final int GREY = 0xFFCCCCCC, FRAME_COLOR = 0xFF7EE69C;

    private final Context context = RuntimeEnvironment.getApplication();
    private SquareActivity activity;
    private PASquareView squareView;

    // What the single picker sends: a 400x200 photo, red on the left, blue on the right
    @Before
    public void openWithPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Columns 0 to 199 over all 200 rows make the left half red.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        Intent intent = new Intent(context, SquareActivity.class)
                .putExtra("target", SquareActivity.class.getName())
                .putParcelableArrayListExtra("photos", EffectActivityTest.pickedPhotos(context, photo));
        activity = Robolectric.buildActivity(SquareActivity.class, intent).setup().get();
        squareView = activity.findViewById(R.id.square_view);
        // Tests start only after the edit canvas holds the decoded photo.
        waitFor(() -> squareView.getEditCanvas().getSrc() != null);
        idle();
    }

    private void item(int position) {
        ViewGroup items = activity.findViewById(R.id.bottom_square_items_container);
        items.getChildAt(position).performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void pick(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A view holder exists only for laid-out items, so the list is scrolled and idled before
        // the lookup.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Dispatching through the decor view at the view's window position sends the tap through real
     * hit testing, including scrolled parents, unlike performClick.
     */
    private void tapOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private Bitmap save() throws InterruptedException {
        click(R.id.btn_save);
        String prefix = activity.getString(R.string.square_saved_tip, "");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        return BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().substring(prefix.length()));
    }

    @Test
    public void saveWritesASquarePngWithThePhotoCentredOnTheChosenColour() throws Exception {
        item(BG);
        pick(R.id.pager_bg, 2);
        Bitmap saved = save();

        assertEquals(saved.getWidth(), saved.getHeight());
        int size = saved.getWidth();
        // A 2:1 photo fitted into the square fills only the middle band. For a 1000 px square it
        // spans rows 250 to 750, so rows 100 and 900 show the background, and mid-height shows red
        // on the left and blue on the right.
        assertEquals(GREY, saved.getPixel(size / 2, size / 10));
        assertEquals(GREY, saved.getPixel(size / 2, size * 9 / 10));
        assertEquals(Color.RED, saved.getPixel(size / 4, size / 2));
        assertEquals(Color.BLUE, saved.getPixel(size * 3 / 4, size / 2));
    }

    @Test
    public void fullFillsTheSquareAndMirrorFlipsTheExportedPixels() {
        item(EDIT);
        // With Full the photo fills the square, so the top-left corner is red and the bottom-right
        // blue; Mirror then swaps the two.
        click(R.id.btn_full);
        Bitmap full = squareView.exportBitmap();
        int size = full.getWidth();
        assertEquals(Color.RED, full.getPixel(size / 10, size / 10));
        assertEquals(Color.BLUE, full.getPixel(size * 9 / 10, size * 9 / 10));

        click(R.id.btn_mirror);
        Bitmap mirrored = squareView.exportBitmap();
        assertEquals(Color.BLUE, mirrored.getPixel(size / 10, size / 10));
        assertEquals(Color.RED, mirrored.getPixel(size * 9 / 10, size * 9 / 10));
    }

    @Test
    public void ratiosShapeTheExportAndOriginalModeRefusesFullWithAToast() {
        item(RATIO);
        pick(R.id.list_scale, 2);
        Bitmap portrait = squareView.exportBitmap();
        // Ratio entry 2 gives a 4:5 export, such as 800x1000, and row 5 falls on white outside the
        // photo.
        assertEquals(portrait.getWidth() * 5, portrait.getHeight() * 4);
        assertEquals(Color.WHITE, portrait.getPixel(portrait.getWidth() / 2, 5));

        pick(R.id.list_scale, 0);
        Bitmap original = squareView.exportBitmap();
        // Entry 0 keeps the photo's own 2:1 shape, so the corner is photo red.
        assertEquals(original.getWidth(), original.getHeight() * 2);
        assertEquals(Color.RED, original.getPixel(5, 5));

        item(EDIT);
        click(R.id.btn_full);
        assertEquals("Original mode not supported.", ShadowToast.getTextOfLatestToast());
        // Full is refused in original mode, and sameAs shows the export's pixels are unchanged.
        assertTrue(squareView.exportBitmap().sameAs(original));
    }

    @Test
    public void aCancelledComparePressShowsTheEditedPhotoAgain() {
        Bitmap edited = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        squareView.getEditCanvas().setBitmap(edited);
        long t = SystemClock.uptimeMillis();
        // Pressing shows a different source for comparison, and a cancel restores the very same
        // edited bitmap instance.
        squareView.handleTouchPreview(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNotSame(edited, squareView.getEditCanvas().getSrc());
        squareView.handleTouchPreview(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertSame(edited, squareView.getEditCanvas().getSrc());
    }

    @Test
    public void anAdjustChangeReachesTheCanvasFilterGroup() throws Exception {
        item(ADJUST);
        SeekBar bar = activity.findViewById(R.id.double_seekbar_adjust_progress).findViewById(R.id.seek_bar);
        // The touch lands at 90% of the track between the paddings, so the progress ends near 90.
        float x = bar.getPaddingLeft() + 0.9f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();

        n group = (n) field("filterGroup");
        assertEquals(1, group.n().size());
        // Exactly one filter sits in the group, with brightness (progress - 50) / 100; for
        // example, progress 90 gives 0.4. The renderer's b() must return that same group.
        assertEquals((bar.getProgress() - 50) / 100f, ((c) group.n().get(0)).brightness, 0.01f);
        assertSame(group, ((d) field("renderer")).b());
    }

    private Object field(String name) throws Exception {
        // getDeclaredField finds only fields declared on PASquareView itself, and setAccessible
        // opens the private field for reading.
        Field field = PASquareView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(squareView);
    }

    @Test
    public void aTextStickerAddedThroughTheTextItemIsInTheSavedImageAndItsEditorCoversTheBottomBar() throws Exception {
        Bitmap before = squareView.exportBitmap();
        ViewGroup items = activity.findViewById(R.id.bottom_square_items_container);
        ((View) items.getParent()).scrollTo(items.getWidth(), 0);
        tapOnScreen(items.getChildAt(TEXT));
        tapOnScreen(items.getChildAt(TEXT));
        // Exactly one text editor child is expected after the taps.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.text_view)).getChildCount());
        ((TextView) activity.findViewById(R.id.edit_text)).setText("Hello");
        click(R.id.text_confirm);
        Bitmap saved = save();

        int changed = 0;
        for (int y = 0; y < saved.getHeight(); y += 2) {
            for (int x = 0; x < saved.getWidth(); x += 2) {
                // Sampled pixels are compared with the export taken before the text; more than 100
                // differences show the text reached the saved image.
                changed += saved.getPixel(x, y) != before.getPixel(x, y) ? 1 : 0;
            }
        }
        assertTrue(changed > 100);
    }

    @Test
    public void aChosenFrameAndAGraffitiStrokeAreInTheSavedPng() throws Exception {
        item(FRAME);
        pick(R.id.frame_list, 2);
        item(GRAFFITI);
        pick(R.id.graffiti_color_list, 2);
        View graffiti = squareView.getGraffitiView();
        long t = SystemClock.uptimeMillis();
        float y = graffiti.getHeight() * 0.4f;
        // The stroke has only DOWN and UP, running from 10% to 90% of the width at 40% of the
        // height.
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, graffiti.getWidth() * 0.1f, y, 0));
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, graffiti.getWidth() * 0.9f, y, 0));
        Bitmap saved = save();

        int size = saved.getWidth();
        // Pixels one in from the top and left edges carry the frame colour.
        assertEquals(FRAME_COLOR, saved.getPixel(size / 2, 1));
        assertEquals(FRAME_COLOR, saved.getPixel(1, size / 2));
        // The stroke is found at 0.4 of the saved height, and the photo stays red and blue below
        // it at 0.6.
        assertEquals(ColorPalette.getColor(2), saved.getPixel(size / 2, Math.round(size * 0.4f)));
        assertEquals(Color.RED, saved.getPixel(size / 4, size * 6 / 10));
        assertEquals(Color.BLUE, saved.getPixel(size * 3 / 4, size * 6 / 10));
    }

    @Test
    public void homeSquareButtonOpensThePickerForTheSquareScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The square button opens the single picker with the square screen as its target.
        home.findViewById(R.id.home_square).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SquareActivity.class.getName(), next.getStringExtra("target"));
    }
}
