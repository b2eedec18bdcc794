/*
 * Checks the collage screen, opened as the multi picker would open it, with three solid 60×80
 * photos in red, green and blue. Because each photo is a single colour, a cell's centre pixel
 * shows which photo it holds. The helpers read cell bounds, click bottom-bar and list items, and
 * send touch events to the collage's touch mask. Each test starts from the state set up in
 * `openWithThreePhotos`, which waits until the collage drawers exist. `idle` and `waitFor` come
 * from EffectActivityTest and advance the main looper.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.idle;
import static com.fenlatec.effecteditor.photoedit.activity.EffectActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcollage.core.view.CollageImageView;
import com.fenlatec.effecteditor.photoedit.libcollage.core.view.PACollageView;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    /**
     * Photo i is filled with COLORS[i], and the tests expect cell i to show that colour, so the
     * order here is the expected cell order.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    private final Context context = RuntimeEnvironment.getApplication();
    private CollageActivity activity;
    private PACollageView collageView;

    // What the multi picker sends: the home's "target" and the picked photos
    @Before
    public void openWithThreePhotos() throws Exception {
        Bitmap[] photos = new Bitmap[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            photos[i] = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            photos[i].eraseColor(COLORS[i]);
        }
        // The "target" extra names CollageActivity, which matches what the home's collage button
        // puts in its picker intent, as the first test checks.
        Intent intent = new Intent(context, CollageActivity.class)
                .putExtra("target", CollageActivity.class.getName())
                .putParcelableArrayListExtra("photos", EffectActivityTest.pickedPhotos(context, photos));
        activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        collageView = activity.findViewById(R.id.collage_view);
        // Polls for about 5 seconds at most until the drawers exist; the idle after it then lets
        // layout settle before the tests read cell bounds.
        waitFor(() -> collageView.getCollageDrawers() != null);
        idle();
    }

    /**
     * The bounds of drawer `index` in its parent's coordinates; each call reads them afresh, so
     * values taken before an action stay as they were.
     */
    private Rect cell(int index) {
        CollageImageView cell = collageView.getCollageDrawers().get(index);
        return new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
    }

    /**
     * Reads the centre pixel of the bitmap held in the drawer; with solid photos this equals the
     * colour of whichever photo the cell shows.
     */
    private int centreColor(int index) {
        Bitmap bitmap = collageView.getCollageDrawers().get(index).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Bottom-bar items are addressed by child position, and the 400 ms idle lets the panel the
     * click opens finish showing.
     */
    private void bottomItem(int position) {
        ViewGroup items = activity.findViewById(R.id.bottom_collage_items_container);
        items.getChildAt(position).performClick();
        idle();
    }

    private void pickItem(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * A single-pointer event whose down time and event time are both now, sent straight to `view`
     * with no meta state.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * A tap at the centre of cell `index` on the touch mask; the drag and swap tests rely on this
     * to select a cell.
     */
    private void tapCell(int index) {
        View mask = collageView.getCollageTouchMaskView();
        touch(mask, MotionEvent.ACTION_DOWN, cell(index).centerX(), cell(index).centerY());
        touch(mask, MotionEvent.ACTION_UP, cell(index).centerX(), cell(index).centerY());
        idle();
    }

    @Test
    public void threePhotosShowThreeColumnsOfTheFirstTemplate() {
        // The first template puts the cells side by side. For a collage side S, each cell is about
        // S/3 − 20 wide and S − 20 tall, within 2 px; for example, S = 900 gives about 280 × 880.
        assertEquals(3, collageView.getCollageDrawers().size());
        int side = collageView.getCollageRect().width();
        for (int i = 0; i < 3; i++) {
            assertEquals(COLORS[i], centreColor(i));
            assertEquals(side / 3.0 - 20, cell(i).width(), 2);
            assertEquals(side - 20, cell(i).height(), 2);
        }
        // Strict comparisons require a gap between neighbours and the columns in order from left
        // to right.
        assertTrue(cell(0).right < cell(1).left && cell(1).right < cell(2).left);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_collage).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(CollageActivity.class.getName(), picker.getStringExtra("target"));
    }

    @Test
    public void anotherTemplateAndA20PxBorderRelayoutTheCells() {
        // Item 0 opens the template list, and template 1 is chosen by clicking the touch mask
        // inside its row; after that the three cells are stacked vertically.
        bottomItem(0);
        RecyclerView templates = activity.findViewById(R.id.list_template);
        templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.touch_mask_view).performClick();
        idle();
        int side = collageView.getCollageRect().width();
        assertTrue(cell(0).bottom < cell(1).top && cell(1).bottom < cell(2).top);
        assertEquals(side - 20, cell(0).width(), 2);

        // Item 1 opens the frame panel. An inner-frame progress of 33 gives a 20 px outer inset
        // and 40 px between cells, so each cell is S − 40 wide.
        bottomItem(1);
        PACountSingleDirectSeekBar inner = activity.findViewById(R.id.seekbar_change_inner_frame);
        inner.setProgress(33);
        idle();
        assertEquals(20, cell(0).left);
        assertEquals(20, cell(0).top);
        assertEquals(40, cell(1).top - cell(0).bottom, 1);
        assertEquals(side - 40, cell(2).width(), 1);
    }

    @Test
    public void saveWritesAPngInDcimSizedByTheRatioWithThePhotos() throws Exception {
        // Item 2 opens the ratio list, and position 2 there gives a 1080 × 1350 output.
        bottomItem(2);
        pickItem(R.id.list_scale, 2);
        activity.findViewById(R.id.btn_save).performClick();
        // Formatting the saved tip with an empty argument yields its fixed prefix; whatever
        // follows the prefix in the toast is the saved path.
        String prefix = activity.getString(R.string.collage_saved_tip, "");
        // `String.valueOf` turns a missing toast text into "null", so polling does not throw
        // before the toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        String path = ShadowToast.getTextOfLatestToast().substring(prefix.length());

        assertTrue(path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(1080, saved.getWidth());
        assertEquals(1350, saved.getHeight());
        // Maps on-screen collage coordinates onto the saved bitmap; a 900 px collage, for example,
        // gives a scale of 1.2, and each scaled cell centre must still show its photo's colour.
        float scale = 1080f / collageView.getCollageRect().width();
        for (int i = 0; i < 3; i++) {
            assertEquals(COLORS[i], saved.getPixel((int) (cell(i).centerX() * scale), (int) (cell(i).centerY() * scale)));
        }
    }

    @Test
    public void aCornerRoundsTheCellsOnScreen() {
        // With a corner of 20, the pixel at (1,1) of the first cell becomes fully transparent
        // while its centre stays red.
        collageView.setCorner(20);
        CollageImageView cell = collageView.getCollageDrawers().get(0);
        Bitmap shot = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(shot));
        assertEquals(0, Color.alpha(shot.getPixel(1, 1)));
        assertEquals(Color.RED, shot.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
    }

    // the template list's thumbnails fill their cells with a colour
    @Test
    public void aTemplateThumbnailExportsItsColouredCellsAndItsPhotosOnceGivenItsTemplate() throws Exception {
        bottomItem(0);
        RecyclerView templates = activity.findViewById(R.id.list_template);
        PACollageView thumb = templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon);
        // A one-element array lets the anonymous callback pass its result out. `onError` records
        // nothing, so a failed export leaves the slot null.
        Bitmap[] export = new Bitmap[1];
        PACollageView.ExportCallback callback = new PACollageView.ExportCallback() {
            public void onProgress(int percent) {
            }
            public void onSuccess(Bitmap result) {
                export[0] = result;
            }
            public void onError(Throwable error) {
            }
        };
        thumb.exportCollage(callback);
        waitFor(() -> export[0] != null);
        // Template 1 is the stacked layout, so (540,540) lies in the middle cell, which the
        // thumbnail fills with grey.
        assertEquals(0xff999999, export[0].getPixel(540, 540));    // the middle row, unselected

        // Cleared so that the next `waitFor` waits for the second export and not the first one.
        export[0] = null;
        // Giving the thumbnail its own template again makes the export carry the photos, so the
        // middle cell shows photo 1, which is green.
        thumb.setCollageRes(thumb.getCollageRes());
        thumb.exportCollage(callback);
        waitFor(() -> export[0] != null);
        assertEquals(Color.GREEN, export[0].getPixel(540, 540));
    }

    @Test
    public void draggingTheSharedEdgeResizesBothNeighbours() {
        Rect left = cell(0);
        Rect middle = cell(1);
        tapCell(0);
        ViewGroup mask = collageView.getCollageTouchMaskView();
        // Selecting cell 0 puts exactly one child, the edge handle, on the mask.
        assertEquals(1, mask.getChildCount());
        View handle = mask.getChildAt(0);
        // A 30 px drag to the right, from x = 100 to x = 130, widens cell 0 by 30 and narrows cell
        // 1 by 30 while cell 1's right edge stays put; for example, widths of 280 and 280 become
        // 310 and 250.
        touch(handle, MotionEvent.ACTION_DOWN, 100, 100);
        touch(handle, MotionEvent.ACTION_MOVE, 130, 100);
        touch(handle, MotionEvent.ACTION_UP, 130, 100);
        idle();
        assertEquals(left.width() + 30, cell(0).width());
        assertEquals(middle.width() - 30, cell(1).width());
        assertEquals(middle.right, cell(1).right);
    }

    @Test
    public void swappingTwoCellsSwapsTheirPhotos() {
        // Select cell 0, press swap, then tap cell 1: photos 0 and 1 trade places and cell 2 keeps
        // blue.
        tapCell(0);
        activity.findViewById(R.id.btn_swap).performClick();
        tapCell(1);
        assertEquals(Color.GREEN, centreColor(0));
        assertEquals(Color.RED, centreColor(1));
        assertEquals(Color.BLUE, centreColor(2));
    }

    @Test
    public void textItemAddsATextStickerOnTheCollage() {
        bottomItem(10);                                 // after the Frame and Graffiti items
        // The top bar is hidden while text is being typed and is visible again once the text is
        // confirmed.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
        ((TextView) activity.findViewById(R.id.edit_text)).setText("Hello");
        activity.findViewById(R.id.text_confirm).performClick();
        idle();
        assertEquals(1, collageView.getStickerView().getStickers().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
    }
}
