/*
 * Drives the text editor end to end under Robolectric. A PATextView laid over a StickerView takes
 * typed text, and confirming turns it into a TextStickerView whose rendered bitmap the tests
 * inspect. Helpers type and confirm, double-tap the sticker to reopen the editor, and count drawn
 * pixels. Every click or touch is followed by 400 ms of main-looper time, so posted and delayed
 * work has run before the next check. Each test starts with the editor already opened by
 * addDefaultText.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ListView;

import com.fenlatec.effecteditor.photoedit.editor.StickerView;
import com.fenlatec.effecteditor.photoedit.editor.TextStickerView;
import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;
import com.fenlatec.effecteditor.photoedit.text.ui.edit.PAEditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PATextViewTest {

    private StickerView stickerView;
    private PATextView textView;

    /**
     * The sticker view is added first, so the editor is drawn above it. It is linked to the editor
     * before addDefaultText.
     */
    @Before
    public void openEditorOverCanvas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        stickerView = new StickerView(activity);
        textView = new PATextView(activity);
        root.addView(stickerView);
        root.addView(textView);
        activity.setContentView(root);
        textView.setStickerView(stickerView);
        textView.addDefaultText();
        idle();
    }

    private void idle() {
        // Advances the paused main looper by 400 ms of simulated time, running everything posted
        // or delayed within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private PAEditText field() {
        return textView.findViewById(R.id.edit_text);
    }

    private void click(int id) {
        textView.findViewById(id).performClick();
        idle();
    }

    /**
     * The returned bitmap is the rendering of the first sticker in the list; after a reopen, that
     * is the edited sticker.
     */
    private Bitmap typeAndConfirm(String text) {
        field().setText(text);
        click(R.id.text_confirm);
        return stickerView.getStickers().get(0).getEditorState().getBitmap();
    }

    private void doubleTapSticker() {
        tap(stickerView.getWidth() / 2f, stickerView.getHeight() / 2f, 4);
    }

    /**
     * With 4 events the down times are t, t, t+100, t+100 and the event times t, t+50, t+100,
     * t+150, which makes two taps 100 ms apart, a double tap. With 2 events it is a single tap.
     */
    private void tap(float x, float y, int events) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < events; i++) {
            stickerView.dispatchTouchEvent(MotionEvent.obtain(t + i / 2 * 100, t + i * 50, actions[i], x, y, 0));
        }
        idle();
    }

    private static int ink(Bitmap bitmap) {
        return ink(bitmap, 0, bitmap.getHeight());
    }

    /**
     * Counts pixels whose alpha is non-zero in rows top up to bottom, exclusive. The unsigned
     * shift by 24 leaves only the alpha byte, so only fully transparent pixels are skipped.
     */
    private static int ink(Bitmap bitmap, int top, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) >>> 24 != 0) count++;
            }
        }
        return count;
    }

    @Test
    public void typingHelloAndConfirmingAddsAnInkedTextSticker() {
        // The font list must offer 25 entries when the editor opens.
        assertEquals(25, ((ListView) textView.findViewById(R.id.font_list)).getAdapter().getCount());
        Bitmap bitmap = typeAndConfirm("Hello");

        assertEquals(1, stickerView.getStickers().size());
        assertTrue(stickerView.getStickers().get(0) instanceof TextStickerView);
        assertTrue(ink(bitmap) > 50);
        assertEquals(View.VISIBLE, stickerView.getVisibility());
        // After confirming, the editor has removed all its child views.
        assertEquals(0, textView.getChildCount());
    }

    @Test
    public void colourAndStrokeChangeTheRenderedPixels() {
        Bitmap plain = typeAndConfirm("Hello");

        doubleTapSticker();
        click(R.id.text_tab_adjust);
        Gallery colours = textView.findViewById(R.id.adjust_color_view).findViewById(R.id.gallery);
        // Choosing gallery entry 0 must change the colour from the default, so the re-confirmed
        // bitmap differs from the plain one.
        colours.setSelection(0);
        idle();
        Bitmap coloured = typeAndConfirm("Hello");
        assertFalse(coloured.sameAs(plain));

        doubleTapSticker();
        click(R.id.text_tab_adjust);
        click(R.id.button_basic_Stroke);
        Bitmap stroked = typeAndConfirm("Hello");
        // The stroke adds pixels around the glyphs, so the stroked text must cover more
        // non-transparent pixels than the coloured text.
        assertTrue(ink(stroked) > ink(coloured));
    }

    @Test
    public void doubleTapReopensTheEditorCancelKeepsTheTextAndConfirmingReplacesIt() {
        Bitmap hello = typeAndConfirm("Hello");

        doubleTapSticker();
        // Reopening fills the field with the sticker's current text.
        assertEquals("Hello", field().getText().toString());
        field().setText("Changed");
        // Closing discards the edit: the stored text and the rendered bitmap both stay as they
        // were.
        click(R.id.text_tab_close);
        assertEquals("Hello", ((TextStickerView) stickerView.getStickers().get(0)).getTextItem().getText());
        assertTrue(hello.sameAs(stickerView.getStickers().get(0).getEditorState().getBitmap()));

        doubleTapSticker();
        Bitmap bye = typeAndConfirm("Bye");

        assertEquals(1, stickerView.getStickers().size());
        assertEquals("Bye", ((TextStickerView) stickerView.getStickers().get(0)).getTextItem().getText());
        // Confirming after a reopen replaces the sticker instead of adding one, and the shorter
        // word gives a narrower bitmap.
        assertTrue(bye.getWidth() < hello.getWidth());
    }

    @Test
    public void everyLineOfAMultiLineTextIsDrawn() {
        // Three lines with an empty middle one. With the bitmap cut into thirds, the top and
        // bottom thirds must hold ink and the middle third must hold none.
        StyledText text = new StyledText(textView.getContext(), "Hi\n\nyo");
        Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap), 0, 0);

        int third = bitmap.getHeight() / 3;
        assertTrue(ink(bitmap, 0, third) > 0);
        assertEquals(0, ink(bitmap, third, 2 * third));
        assertTrue(ink(bitmap, 2 * third, bitmap.getHeight()) > 0);
    }

    @Test
    public void theDeleteHandleRemovesTheStickerAndTheNextOneShowsItsBorder() {
        typeAndConfirm("Hello");
        // A one-element array so the lambda can increment it; only border events after the first
        // sticker exists are counted.
        int[] bordersShown = {0};
        stickerView.setOnStickerBorderWillShowListener(() -> bordersShown[0]++);
        stickerView.draw(new Canvas(Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] corner = stickerView.getStickers().get(0).getEditorState().getTransform().getCorner1();
        // A single tap (2 events) at the sticker's first corner must remove the only sticker.
        tap(corner[0], corner[1], 2);
        assertTrue(stickerView.getStickers().isEmpty());

        textView.addDefaultText();
        idle();
        typeAndConfirm("Bye");
        // Over the redraw, the delete and the new sticker, the listener must fire exactly once.
        assertEquals(1, bordersShown[0]);
    }
}
