/*
 * Robolectric tests of the editor's custom views. They cover the fitting, panning, zooming and
 * touch handling of PAImageView, the two-finger pinch on an ImageEditorView sticker, FrameView
 * drawing frame pieces from image files, GraffitiView painting a dragged stroke, and the counts
 * shown by the two seek bars. Three helpers support them. layout gives a view an exact size
 * without a parent, touch builds multi-pointer MotionEvents from coordinate pairs, and png writes
 * a solid-colour PNG into the temporary folder and returns its path.
 */
package com.fenlatec.effecteditor.photoedit.libcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenlatec.effecteditor.photoedit.editor.ImageEditorView;
import com.fenlatec.effecteditor.photoedit.libcommon.frame.FrameView;
import com.fenlatec.effecteditor.photoedit.libcommon.graffiti.GraffitiView;
import com.fenlatec.effecteditor.photoedit.libcommon.imageview.PAImageView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FrameItem;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountDoubleDirectSeekBar;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorViewsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * EXACTLY specs force the measured size to w by h whatever the view would ask for, and layout
     * then places it at the origin.
     */
    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    /**
     * xy holds x,y pairs in order, and pointer i gets id i. For example, touch(ACTION_MOVE, 90,
     * 60, 130, 60) gives two pointers at (90,60) and (130,60). An odd trailing value is dropped by
     * the integer division.
     */
    public static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both the down time and the event time are zero, so handlers see only positions and
        // pointer counts, not timing.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void imageFitsCentreInsideAndFollowsPanAndZoom() {
        PAImageView view = new PAImageView(context);
        PAImageView.ImageLocation location = view.getImageLocation();
        layout(view, 200, 100);
        view.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // The view is 200 by 100 and the bitmap is 100 by 50. Centre-crop scales by max(200/100,
        // 100/50) = 2, which gives a fit width of 200.
        assertEquals(200, location.getFitWidth(), 0.01f);       // centre-crop by default

        view.setScaleType(PAImageView.ScaleConfig.ScaleType.CENTER_INSIDE);
        // For CENTER_INSIDE the scale is min(200/100, 100/100) = 1, so the 100 by 100 image is
        // centred horizontally: left is (200-100)/2 = 50 and top is 0.
        view.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertSame(location, view.getImageLocation());
        assertArrayEquals(new float[]{50, 0}, location.getTopLeft(), 0.01f);
        assertArrayEquals(new float[]{150, 100}, location.getBottomRight(), 0.01f);

        view.translateBy(10, 5);
        view.scaleBy(2f);                                        // about the view centre (100, 50)
        // The translation moves the top-left from (50,0) to (60,5). Scaling by 2 about (100,50)
        // then gives x = 100 + 2*(60-100) = 20 and y = 50 + 2*(5-50) = -40. The display width
        // doubles to 200, while the fit width stays at 100.
        assertArrayEquals(new float[]{20, -40}, location.getTopLeft(), 0.01f);
        assertEquals(200, location.getDisplayWidth(), 0.01f);
        assertEquals(100, location.getFitWidth(), 0.01f);

        // clearEdit puts the image back at its fitted place, (50,0) at width 100. The drag moves
        // it to (60,10). The pinch keeps its midpoint at (110,60) and doubles the finger spacing,
        // from 20 to 40, which gives (10,-40) at width 200.
        view.clearEdit();
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 90, 50));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 60));           // drag by (10, 10)
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 60, 120, 60));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 60, 130, 60));   // pinch x2 about (110, 60)
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 90, 60, 130, 60));
        // After pointer index 0 lifts, the remaining finger is the one that was at x 130. Its move
        // to 140 shifts the image by 10, not by the 50 it would shift if measured from the lifted
        // finger's 90. This gives the (20,-40) checked below.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 60));           // the finger left goes on
        assertArrayEquals(new float[]{20, -40}, location.getTopLeft(), 0.01f);
        assertEquals(200, location.getDisplayWidth(), 0.01f);
    }

    @Test
    public void stickerPinchPicksUpAgainWithoutAJumpAndAStraightPinchTurnsNothing() {
        ImageEditorView sticker = new ImageEditorView(context);
        sticker.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        sticker.getEditorState().setSelected(true);
        // Shifting 1 into the pointer-index bits marks pointer index 1 as the one going down or
        // up.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        sticker.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        sticker.onTouchEvent(touch(pointerDown, 50, 50, 70, 50));
        sticker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 70, 50));
        sticker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50, 80, 50));     // spread x2
        // The fingers spread from 20 apart (50 to 70) to 40 apart (40 to 80), so the 100-wide
        // sticker scales by 2 to 200.
        assertEquals(200, sticker.getEditorState().getTransform().getWidth(), 0.01f);

        sticker.onTouchEvent(touch(pointerUp, 40, 50, 80, 50));
        // The second finger comes down 20 away from the first instead of the 40 it had when
        // lifted. The pinch restarts from this spacing, so the move at the same positions leaves
        // the width at 200.
        sticker.onTouchEvent(touch(pointerDown, 40, 50, 60, 50));                 // placed again, closer
        sticker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50, 60, 50));
        assertEquals(200, sticker.getEditorState().getTransform().getWidth(), 0.01f);

        // level fingers whose rounding puts the angle's cosine just past 1
        sticker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0.3f, 50, 11.5f, 50));
        sticker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0.3f, 50, 22.7f, 50));
        // From 20 apart to 11.2 apart scales by 0.56, giving 112. From 11.2 to 22.4 then scales by
        // 2, giving 224. The width stays a plain number even when the cosine is rounded past 1.
        assertEquals(224, sticker.getEditorState().getTransform().getWidth(), 0.01f);
    }

    /**
     * The full-quality PNG is written to a new file in the rule's folder, which JUnit deletes
     * after the test.
     */
    private String png(int color, int w, int h) throws Exception {
        File file = folder.newFile();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void frameDrawsItsPiecesRoundThePicture() throws Exception {
        FrameView view = new FrameView(context);
        // With no FrameItem set, there is nothing to draw and the result is null.
        assertNull(view.createFrameBitmap(100, 60));

        FrameItem item = new FrameItem();
        item.setTopFramePath(png(Color.BLUE, 10, 1));            // spans the width: every piece x10
        item.setBottomCenterPath(png(Color.GREEN, 2, 1));
        item.setLeftTopPath(png(Color.RED, 1, 1));
        item.setRightBottomPath(png(Color.YELLOW, 1, 1));
        view.setFrameItem(item);
        // Scaled by ten, the red corner covers x 0-10 and y 0-10, and the blue top runs along y
        // 0-10. The green bottom centre is 20 wide, covering x 40-60 and y 50-60, and the yellow
        // bottom-right corner covers x 90-100 and y 50-60. The bottom-left corner and the middle
        // have no piece, so those pixels stay transparent.
        Bitmap frame = view.renderBitmap(100, 60);

        assertEquals(Color.RED, frame.getPixel(5, 5));
        assertEquals(Color.BLUE, frame.getPixel(50, 5));
        assertEquals(Color.GREEN, frame.getPixel(50, 55));
        assertEquals(Color.YELLOW, frame.getPixel(95, 55));
        assertEquals(Color.TRANSPARENT, frame.getPixel(5, 55));
        assertEquals(Color.TRANSPARENT, frame.getPixel(50, 30));
    }

    @Test
    public void graffitiPaintsADragInTheChosenColour() {
        GraffitiView view = new GraffitiView(context);
        layout(view, 100, 100);
        // A new GraffitiView is disabled: it does not consume the touch and has no stroke to
        // render, so the render returns null.
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 50)));
        assertNull(view.renderBitmap(100, 100));

        view.setEnabled(true);
        view.setPaintColor(Color.GREEN);
        view.setPaintWidth(6);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 50));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 90, 50));
        // The view is 100 by 100 and the output is 200 by 200, so the stroke at y 50 lands on y
        // 100. Its width of 6 becomes 12, covering y 94 to 106. That puts y 104 inside the stroke
        // and y 110 outside it.
        Bitmap bitmap = view.createGraffitiBitmap(200, 200);      // drawn at twice the view size

        assertEquals(Color.GREEN, bitmap.getPixel(100, 100));
        assertEquals(Color.GREEN, bitmap.getPixel(100, 104));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 110));
    }

    @Test
    public void seekBarsShowTheCountAndReportTheProgress() {
        List<Integer> reported = new ArrayList<>();
        // Both bars share this listener, so the list holds their reports in the order the bars
        // were set.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                reported.add(progress);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        PACountSingleDirectSeekBar single = new PACountSingleDirectSeekBar(context, null);
        single.setOnSeekBarChangeListener(listener);
        single.setProgress(30);
        PACountDoubleDirectSeekBar centred = new PACountDoubleDirectSeekBar(context, null);
        centred.setOnSeekBarChangeListener(listener);
        centred.setProgress(30);

        assertEquals("30", ((TextView) single.findViewById(R.id.txt_count)).getText().toString());
        // The single-direction bar shows the raw progress, while the centred bar shows a count
        // offset from it: progress 30 shows as -20. Both still report the raw 30 to the listener.
        assertEquals("-20", ((TextView) centred.findViewById(R.id.txt_count)).getText().toString());
        assertEquals(List.of(30, 30), reported);
    }
}
