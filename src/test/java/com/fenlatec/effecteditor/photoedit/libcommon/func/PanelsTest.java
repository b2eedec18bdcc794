/*
 * Robolectric tests of the editing panels (filter, glitch, border, ratio, sticker, frame and
 * graffiti). Each test checks which calls reach the panel's listener, and that locked items send
 * none. Listener methods log their arguments through call into the static calls list. open clears
 * that list and attaches the panel, so it must come before any listener call the test means to
 * check. click and drag drive RecyclerView items and seek bars by touch and are shared with
 * BgPanelsTest. last reads the most recent entry.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.graffiti.GraffitiView;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ColorItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FrameItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.FrameProvider;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    /**
     * The list is static so that anonymous listeners and the static helpers can reach it. It keeps
     * entries between tests until open clears it.
     */
    static final List<List<Object>> calls = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Arrays.asList keeps null arguments, so a listener call with a null item is logged as a null
     * entry.
     */
    static void call(Object... args) {
        calls.add(Arrays.asList(args));
    }

    /**
     * This throws if nothing has been logged, so a test that expects a call fails loudly when none
     * arrives.
     */
    static List<Object> last() {
        return calls.get(calls.size() - 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T open(T panel) {
        // The log is cleared before the panel is attached, so anything reported during attach and
        // the first layout stays in it.
        calls.clear();
        activity.setContentView(panel);
        idle();
        return panel;
    }

    static void click(View panel, int listId, int position) {
        RecyclerView list = panel.findViewById(listId);
        // RecyclerView only creates holders for laid-out positions. Scrolling and idling first
        // make the holder exist; otherwise findViewHolderForAdapterPosition would return null
        // here.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // a tap on the bar at the given share of its length
    static int drag(View panel, int barId, float share) {
        // The id names a container, and the SeekBar itself is found inside it under seek_bar.
        SeekBar bar = panel.findViewById(barId).findViewById(R.id.seek_bar);
        // x is the left padding plus share times the track width. For example, a share of 0.3 on a
        // 100 px track with no padding taps at x 30.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, and the progress is read after
        // idling so that posted updates have run.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
        return bar.getProgress();
    }

    @Test
    public void filterChoiceAndIntensityReachTheListenerButALockedFilterDoesNot() {
        FilterPanel panel = open(new FilterPanel(activity));
        panel.setListener(new FilterPanel.Listener() {
            public void onTouchEvent(MotionEvent event) { call("touch"); }
            public void onFilterSelected(FilterRes filter) { call("selected", filter); }
            public void onFilterSelected(FilterRes filter, int intensity) { call("selected", filter, intensity); }
            public void onFilterPreview(FilterRes filter, int intensity) { call("preview", filter, intensity); }
        });
        // Position 0 of the filter list is the "none" entry, so position 1 is the first filter of
        // the second group.
        FilterRes film1 = (FilterRes) MaterialLoader.getFilterGroups().get(1).getItems().get(0);
        click(panel, R.id.filter_list, 1);
        assertEquals(Arrays.asList("selected", film1), last());
        assertEquals(90, ((SeekBar) panel.findViewById(R.id.seek_bar)).getProgress());

        int progress = drag(panel, R.id.seekbar_filter_intensity, 0.3f);
        // The exact progress depends on the bar's width and padding under Robolectric, so only a
        // range around 30 is checked.
        assertTrue(progress > 20 && progress < 40);
        // A single drag first previews the filter and then selects it with the new intensity, and
        // that intensity is also stored as the filter's opacity.
        assertEquals(Arrays.asList(Arrays.asList("selected", film1), Arrays.asList("preview", film1, progress),
                Arrays.asList("selected", film1, progress)), calls);
        assertEquals(progress, film1.getOpacity());

        click(panel, R.id.filter_list, 2);                   // "Film" locks its second filter
        click(panel, R.id.filter_list, 0);
        // The locked filter adds no entry, and "none" adds one with a null filter, bringing the
        // count from three to four.
        assertEquals(4, calls.size());
        assertEquals(Arrays.asList("selected", null), last());
    }

    @Test
    public void glitchChoiceAndIntensityReachAFreestyleListener() {
        GlitchPanel panel = open(new GlitchPanel(activity));
        panel.setListener(new GlitchPanel.OnGlitchListener() {
            public void onTouchEvent(MotionEvent event) { call("touch"); }
            public void onGlitchSelected(GpuEffect glitch) { call("selected", glitch.getTitle()); }
            public void onGlitchClick(GpuEffect glitch, int intensity) {
                call("click", glitch.getTitle(), intensity);
                GlitchUtils.handleGlitchClick(this, glitch, intensity);     // as the freestyle screen's adapter does
            }
            public void onGlitchChanged(GpuEffect glitch, int intensity) {
                call("changed", glitch.getTitle(), intensity, glitch.getIntensity());
            }
        });
        click(panel, R.id.glitch_list, 1);
        int progress = drag(panel, R.id.seekbar_glitch_intensity, 0.6f);
        // The glitch's own intensity holds progress/100, so a progress of 60 is stored as 0.6. The
        // entry that follows "click" comes through the GlitchUtils.handleGlitchClick call inside
        // onGlitchClick.
        assertEquals(Arrays.asList(Arrays.asList("selected", "RGB"), Arrays.asList("changed", "RGB", progress, progress / 100f),
                Arrays.asList("click", "RGB", progress), Arrays.asList("changed", "RGB", progress, progress / 100f)), calls);
    }

    @Test
    public void borderWidthAndColourReachTheListener() {
        FuncBorderView panel = open(new FuncBorderView(activity));
        panel.setOnFreeStyleFuncBorderViewListener(new FuncBorderView.FuncBorderListener() {
            public void onBorderWidth(int width) { call("width", width); }
            public void onBorderColor(ColorItem colorItem) { call("colour", colorItem.getColor()); }
        });
        int progress = drag(panel, R.id.seekbar_change_border_width, 1f);
        // A tap at the far end gives 100, which the listener receives as 15 dp converted to pixels
        // for this activity.
        assertEquals(100, progress);
        assertEquals(Arrays.asList("width", DensityUtil.dpToPx(activity, 15)), last());
        click(panel, R.id.border_color_list, 2);
        assertEquals(Arrays.asList("colour", -3355444), last());
    }

    @Test
    public void ratioReachesTheListener() {
        RatioFuncView panel = open(new RatioFuncView(activity));
        panel.setOnScaleListener(item -> call("ratio", item.getRatio()));
        click(panel, R.id.list_scale, 3);
        // Position 3 of the ratio list reports 9/16 as a float.
        assertEquals(Arrays.asList("ratio", 9f / 16f), last());
    }

    @Test
    public void stickerReachesTheListenerButALockedOneDoesNot() {
        StickerFuncView panel = open(new StickerFuncView(activity));
        panel.setOnStickerListener(res -> call("sticker", res.getAssetPath()));
        RecyclerView page = panel.findViewById(R.id.content_list);
        // The sticker page lists the two stickers of the single group. Only the free first one
        // reaches the listener.
        assertEquals(2, page.getAdapter().getItemCount());
        click(panel, R.id.content_list, 0);
        click(panel, R.id.content_list, 1);                  // locked by the config
        assertEquals(Arrays.asList(Arrays.asList("sticker", "file:///android_asset/sticker/s1/img1.png")), calls);
    }

    @Test
    public void frameReachesTheListenerButALockedOneDoesNot() {
        FrameFuncView panel = open(new FrameFuncView(activity));
        panel.setOnFrameListener(item -> call("frame", item == null ? null : item.getTitle()));
        assertEquals(37, ((RecyclerView) panel.findViewById(R.id.frame_list)).getAdapter().getItemCount());
        click(panel, R.id.frame_list, 2);
        click(panel, R.id.frame_list, 0);
        // Position 0 is the "no frame" entry and reports null.
        assertEquals(Arrays.asList(Arrays.asList("frame", "F-2"), Arrays.asList("frame", null)), calls);

        FrameItem f6 = FrameProvider.getFrames().get(6);      // in a group whose unlock has expired
        // Setting the flag does not let this frame through, and the finally block resets it
        // whether or not the assertion passes.
        f6.setUnlocked(true);
        try {
            click(panel, R.id.frame_list, 6);
            assertEquals(2, calls.size());
        } finally {
            f6.setUnlocked(false);
        }
    }

    @Test
    public void graffitiColourGoesToTheListenerAndTheViewPaintsOnlyWhileOpen() {
        GraffitiView graffiti = new GraffitiView(activity);
        GraffitiFuncView panel = open(new GraffitiFuncView(activity, graffiti));
        panel.setOnGraffitiListener(color -> call("colour", color));
        // show enables the attached GraffitiView, and hide below disables it again.
        panel.show();
        assertTrue(graffiti.isEnabled());
        click(panel, R.id.graffiti_color_list, 2);
        assertEquals(Arrays.asList("colour", ColorPalette.getColor(2)), last());

        // The view needs a size before it can record a stroke. The down at (10,50) and the up at
        // (90,50) give a line through (50,50) in the chosen colour.
        graffiti.layout(0, 0, 100, 100);
        graffiti.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        graffiti.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, 50, 0));
        Bitmap painted = graffiti.renderBitmap(100, 100);
        assertEquals(ColorPalette.getColor(2), painted.getPixel(50, 50));
        panel.hide();
        assertFalse(graffiti.isEnabled());
    }
}
