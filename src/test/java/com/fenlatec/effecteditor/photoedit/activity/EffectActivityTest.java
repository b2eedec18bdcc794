/*
 * Checks the effect screen, which segments a photo, edits the person mask and composes the cut-out
 * onto an effect background. Photos are 60×80, white, optionally with a blue figure rectangle, and
 * are handed over as a picker would hand them. The tests cover the mask and cut-out panel, brush
 * undo and redo, confirm then save, the no-body dialog, a segmentation that ends after the screen
 * closed, and the route from home through the selector. The static helpers `pickedPhotos`,
 * `waitFor` and `idle` are shared with CollageActivityTest.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libeffect.cutout.CutOutBarView;
import com.fenlatec.effecteditor.photoedit.libeffect.cutout.PACutOutTouchView;
import com.fenlatec.effecteditor.photoedit.libeffect.effect.PAEffectView;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMediaImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
    /**
     * A colour far from the white background; a composed result must show it at its centre, where
     * the figure lies.
     */
    private static final int FIGURE = Color.rgb(30, 60, 200);
    /**
     * The picker is compared by class name as a string.
     */
    private static final String PICKER = "com.fenlatec.effecteditor.photoedit.activity.PhotoPickerActivity";

    private final Context context = RuntimeEnvironment.getApplication();
    private EffectActivity activity;

    // What the single picker sends: the caller's extras plus the picked photo
    private void openWithPhoto(boolean figure, int effectIndex) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // Having `figure` in the loop condition leaves the photo plain white when it is false.
        for (int x = 20; figure && x < 40; x++) {
            for (int y = 20; y < 60; y++) {
                photo.setPixel(x, y, FIGURE);
            }
        }
        Intent intent = new Intent(context, EffectActivity.class)
                .putExtra("target", EffectActivity.class.getName())
                .putExtra(EffectActivity.EXTRA_EFFECT_INDEX, effectIndex)
                .putParcelableArrayListExtra("photos", pickedPhotos(context, photo));
        activity = Robolectric.buildActivity(EffectActivity.class, intent).setup().get();
        waitFor(() -> cutOutBar() != null || ShadowDialog.getLatestDialog() != null || activity.isFinishing());
        idle();
    }

    // The photos as a picker hands them on: each written to a PNG, picked as a PAMediaImage
    static ArrayList<PAMedia> pickedPhotos(Context context, Bitmap... photos) throws Exception {
        ArrayList<PAMedia> picked = new ArrayList<>();
        for (int i = 0; i < photos.length; i++) {
            File file = new File(context.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photos[i].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PAMediaImage media = new PAMediaImage();
            media.setUri(Uri.fromFile(file));
            media.setPath(file.getAbsolutePath());
            picked.add(media);
        }
        return picked;
    }

    /**
     * Runs up to 500 rounds, each sleeping 10 ms so worker threads can progress and advancing the
     * main looper 10 ms so their posted callbacks run. That is about 5 seconds at most; it returns
     * quietly at the limit, so callers assert afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Advances the main looper by 400 ms of virtual time without sleeping, so it only runs work
     * already posted to the main thread.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Looks only at the direct children of effect_root. A null result means the panel is not
     * attached, which the tests read as the panel being closed.
     */
    private CutOutBarView cutOutBar() {
        ViewGroup root = activity.findViewById(R.id.effect_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof CutOutBarView) {
                return (CutOutBarView) root.getChildAt(i);
            }
        }
        return null;
    }

    private PACutOutTouchView touchView() {
        return activity.findViewById(R.id.cutout_touch_view);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The alpha of the mask pixel at photo coordinates (x, y); 0 means unmasked.
     */
    private int maskAlpha(int x, int y) {
        return Color.alpha(touchView().getMaskBitmap().getPixel(x, y));
    }

    @Test
    public void figureOnPlainBackgroundGivesAPersonMaskAndTheCutOutPanel() throws Exception {
        openWithPhoto(true, 0);

        assertNotNull(cutOutBar());
        assertTrue(cutOutBar().isShown());
        // Segmentation paints the figure red in the mask and leaves the background at (5,5)
        // transparent. Undo starts disabled because nothing has been drawn yet.
        assertEquals(Color.RED, touchView().getMaskBitmap().getPixel(30, 40));
        assertEquals(0, maskAlpha(5, 5));
        assertFalse(activity.findViewById(R.id.btn_undo).isEnabled());
    }

    @Test
    public void undoTakesBackABrushStrokeAndRedoReplaysIt() throws Exception {
        openWithPhoto(true, 0);
        // The stroke runs from photo point (4,8) to (16,8). It is mapped through the image matrix
        // to view coordinates so the touches land on those pixels, and (10,8) lies on it, outside
        // the figure.
        float[] from = {4, 8};
        float[] to = {16, 8};
        touchView().getImageLocation().getMatrix().mapPoints(from);
        touchView().getImageLocation().getMatrix().mapPoints(to);
        long t = SystemClock.uptimeMillis();
        touchView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        touchView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        touchView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to[0], to[1], 0));
        assertTrue(maskAlpha(10, 8) > 128);

        click(R.id.btn_undo);
        // Undo removes the stroke but keeps the segmented figure, and with no stroke left the undo
        // button turns off.
        assertEquals(0, maskAlpha(10, 8));
        assertEquals(Color.RED, touchView().getMaskBitmap().getPixel(30, 40));
        assertFalse(activity.findViewById(R.id.btn_undo).isEnabled());
        touchView().dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, to[0], to[1], 0));
        touchView().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to[0], to[1], 0));

        click(R.id.btn_redo);      // a tap draws no stroke and keeps what redo replays
        assertTrue(maskAlpha(10, 8) > 128);
        assertFalse(activity.findViewById(R.id.btn_redo).isEnabled());

        // an edited mask is cut out on a worker thread before the panel closes
        click(R.id.btn_confirm);
        waitFor(() -> cutOutBar() == null);
        assertNull(cutOutBar());
    }

    @Test
    public void confirmThenSaveWritesTheCutOutInTheChosenEffect() throws Exception {
        // Effect index 1 selects the E2 background, which is checked right after confirm.
        openWithPhoto(true, 1);
        click(R.id.btn_confirm);
        assertNull(cutOutBar());
        PAEffectView effectView = activity.findViewById(R.id.effect_view);
        assertComposed("effect/E2/b.png", effectView.getBitmap());

        // the strip: "add photo", "transparent", then the effects; switch to E3 and save
        RecyclerView strip = activity.findViewById(R.id.effect_list);
        // Counting the strip: 0 is add photo, 1 is transparent, 2 is E1, 3 is E2, so position 4 is
        // E3.
        strip.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        click(R.id.btn_save);
        String prefix = activity.getString(R.string.effect_saved_tip, "");
        // `String.valueOf` turns a missing toast text into "null", so polling does not throw
        // before the save toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        String path = ShadowToast.getTextOfLatestToast().substring(prefix.length());
        assertTrue(path.endsWith(".png"));
        assertComposed("effect/E3/b.png", BitmapFactory.decodeFile(path));
    }

    /**
     * The quarter point of the result must match the background asset's pixel at (4,4), and the
     * centre must be the figure's colour.
     */
    private void assertComposed(String background, Bitmap result) {
        int color = BitmapDecoder.decodeAsset(context, background).getPixel(4, 4);
        assertEquals(color, result.getPixel(result.getWidth() / 4, result.getHeight() / 4));
        assertEquals(FIGURE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void aPhotoSegmentedAfterTheScreenClosedOpensNoDialog() throws Exception {
        // The latch keeps both pool workers blocked while the screen opens and closes. The barrier
        // of three trips only when both workers reach a drain task and the test thread waits too,
        // which happens after the queued photo work has run.
        CountDownLatch closed = new CountDownLatch(1);
        CyclicBarrier drained = new CyclicBarrier(3);
        Runnable hold = () -> {
            try {
                closed.await();
            } catch (InterruptedException ignored) {
            }
        };
        Runnable drain = () -> {
            try {
                drained.await();
            } catch (Exception ignored) {
            }
        };
        AsyncExecutors.execute(hold);                         // both workers busy: the photo waits
        AsyncExecutors.execute(hold);
        Intent intent = new Intent(context, EffectActivity.class).putParcelableArrayListExtra("photos",
                pickedPhotos(context, Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888)));
        // The screen goes through pause, stop and destroy while its photo is still queued behind
        // the two held tasks.
        Robolectric.buildActivity(EffectActivity.class, intent).setup().pause().stop().destroy();
        closed.countDown();
        AsyncExecutors.execute(drain);
        AsyncExecutors.execute(drain);
        drained.await();                                      // both workers free: the photo is done
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void uniformPhotoShowsTheNoBodyDialogWhichOffersAnotherPhoto() throws Exception {
        // A plain white photo has no figure, so segmentation finds no body and effect index 5 is
        // carried into the dialog's next step.
        openWithPhoto(false, 5);

        assertNull(cutOutBar());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing another photo starts the picker with the same target and effect index and
        // finishes this screen.
        dialog.findViewById(R.id.btn_choose_photo).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PICKER, next.getComponent().getClassName());
        assertEquals(EffectActivity.class.getName(), next.getStringExtra("target"));
        assertEquals(5, next.getIntExtra(EffectActivity.EXTRA_EFFECT_INDEX, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeEffectButtonOpensTheSelectorWhosePickOpensThePicker() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_effect).performClick();
        Intent selectorIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(EffectSelectorActivity.class.getName(), selectorIntent.getComponent().getClassName());

        EffectSelectorActivity selector = Robolectric.buildActivity(EffectSelectorActivity.class, selectorIntent)
                .setup().get();
        idle();
        RecyclerView grid = selector.findViewById(R.id.effect_list);
        // The selector grid holds 26 items, and clicking position 1 sends effect index 1 on to the
        // picker.
        assertEquals(26, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(selector).getNextStartedActivity();
        assertEquals(PICKER, next.getComponent().getClassName());
        assertEquals(EffectActivity.class.getName(), next.getStringExtra("target"));
        assertEquals(1, next.getIntExtra(EffectActivity.EXTRA_EFFECT_INDEX, -1));
    }
}
