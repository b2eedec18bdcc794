/*
 * Stacks five children in a FrameLayout: from back to front, a background image, the freestyle
 * canvas, a frame overlay, stickers and graffiti. All five are sized to one rectangle of the
 * chosen aspect ratio, centered in this view. The rectangle is recomputed on layout changes and
 * animated over 300 ms by setRatio. Most editing calls pass straight to the freestyle canvas.
 * renderBitmap composites the same layers in the same order into a new bitmap of any size, and
 * exportBitmap picks that size from the ratio.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlatec.effecteditor.photoedit.editor.ImageEditorView;
import com.fenlatec.effecteditor.photoedit.editor.EditorState;
import com.fenlatec.effecteditor.photoedit.editor.StickerView;
import com.fenlatec.effecteditor.photoedit.libcommon.frame.FrameView;
import com.fenlatec.effecteditor.photoedit.libcommon.graffiti.GraffitiView;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.RectAnimator;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser.FreestyleConfig;

import java.util.List;

public class PAFreestyleView extends FrameLayout {
    private ImageView backgroundView;
    private FreestyleCanvas freestyleCanvas;
    private FrameView frameView;
    private StickerView stickerView;
    private GraffitiView graffitiView;

    /**
     * Target width over height; setRatio treats zero or below as the view's own aspect.
     */
    private float ratio = 1.0f;
    /**
     * Fills the background view and the export under any background image; setBgRes replaces it
     * with a chosen color.
     */
    private int backgroundColor = 0xFFE4D8C0;
    /**
     * Last fitted rectangle, used as the start point of setRatio's animation.
     */
    private Rect fitRect;

    /**
     * Loaded background image, redrawn with center-crop in renderBitmap; set to null when a color
     * background is chosen.
     */
    private Bitmap backgroundBitmap;

    /**
     * The canvas passes null for the view argument in both callbacks and reports finish from its
     * worker thread.
     */
    public interface AsyncTaskListener {
        void onAsyncTaskStarted(PAFreestyleView v);

        void onAsyncTaskFinished(PAFreestyleView v);
    }

    /**
     * Called by FreestyleCanvas when a touch selects a drawer, a delete handle removes one, or a
     * selection is cleared; initViews also calls onSelectionCleared when a sticker border is about
     * to show.
     */
    public interface FreestyleSelectListener {
        void onFreestyleSelected(FreestyleView drawer);

        void onFreestyleDeleted(FreestyleView drawer);

        void onSelectionCleared();
    }


    public PAFreestyleView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public PAFreestyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public PAFreestyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Positions a child by margins: its size equals the rectangle and its left and top margins
     * offset it inside this FrameLayout. Missing layout params are replaced by FrameLayout's
     * defaults before being overwritten.
     */
    private void layoutChild(View child, Rect rect) {
        if (child == null || rect == null) {
            return;
        }

        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }

        lp.width = rect.width();
        lp.height = rect.height();

        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;

        child.setLayoutParams(lp);
    }

    /**
     * Every layer gets the same rectangle so their coordinates line up, which renderBitmap relies
     * on when it scales sticker matrices by the canvas size.
     */
    private void layoutChildren(Rect rect) {
        layoutChild(backgroundView, rect);
        layoutChild(freestyleCanvas, rect);
        layoutChild(stickerView, rect);
        layoutChild(frameView, rect);
        layoutChild(graffitiView, rect);
    }

    /**
     * Fits the largest rectangle of the given aspect inside the view and centers it: in a 1000x800
     * view, ratio 1 gives 800x800 at left 100, and ratio 2 gives 1000x500 at top 150.
     */
    private Rect computeFitRect(float ratio) {
        Rect rect = new Rect();

        int w = getWidth();
        int h = getHeight();

        if (ratio > (1.0f * w / h)) {
            h = Math.round(w / ratio);
        } else {
            w = Math.round(h * ratio);
        }

        int l = Math.round((getWidth() - w) * 0.5f);
        int t = Math.round((getHeight() - h) * 0.5f);

        rect.left = l;
        rect.top = t;
        rect.right = l + w;
        rect.bottom = t + h;

        return rect;
    }

    /**
     * addView order sets drawing order, so later children cover earlier ones and are offered
     * touches first.
     */
    private void initViews() {
        backgroundView = new ImageView(getContext());
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setBackgroundColor(backgroundColor);
        addView(backgroundView);

        freestyleCanvas = new FreestyleCanvas(getContext());
        // sized only once onLayout fits it to the ratio, so the template is applied at the fitted size
        addView(freestyleCanvas, 0, 0);

        frameView = new FrameView(getContext());
        addView(frameView);

        stickerView = new StickerView(getContext());
        // Showing a sticker's border clears any freestyle selection and tells the freestyle
        // listener, so a sticker and a freestyle drawer are not selected together.
        stickerView.setOnStickerBorderWillShowListener(() -> {
            clearSelection();

            if (freestyleCanvas.getFreestyleSelectListener() != null) {
                freestyleCanvas.getFreestyleSelectListener().onSelectionCleared();
            }
        });
        addView(stickerView);

        graffitiView = new GraffitiView(getContext());
        addView(graffitiView);
    }

    /**
     * Draws the background color, the center-cropped background image, the freestyle layers,
     * frame, stickers and graffiti in the same order as the children. Any throwable, such as
     * running out of memory for a large bitmap, is printed and null is returned.
     */
    public Bitmap renderBitmap(int w, int h) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawColor(backgroundColor);

            float sx, sy;

            // Output size over on-screen canvas size; only the sticker matrices use it, since the
            // other layers render themselves at w by h.
            sx = (w * 1.0f) / freestyleCanvas.getWidth();
            sy = (h * 1.0f) / freestyleCanvas.getHeight();

            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                // CENTER_CROP
                float scale = Math.max((w * 1.0f) / backgroundBitmap.getWidth(), (h * 1.0f) / backgroundBitmap.getHeight());

                float tx = Math.round((w - backgroundBitmap.getWidth() * scale) * 0.5f);
                float ty = Math.round((h - backgroundBitmap.getHeight() * scale) * 0.5f);

                Matrix transform = new Matrix();
                transform.setScale(scale, scale);
                transform.postTranslate(tx, ty);

                canvas.drawBitmap(backgroundBitmap, transform, paint);
            }

            // Rendered at full output size on a transparent background, so it lays over the
            // background at the origin.
            Bitmap freestyleBitmap = freestyleCanvas.renderBitmap(w, h);

            if (freestyleBitmap != null && !freestyleBitmap.isRecycled()) {
                canvas.drawBitmap(freestyleBitmap, 0.0f, 0.0f, paint);
            }

            // draw framework
            Bitmap frameworkBitmap = frameView.renderBitmap(w, h);

            if (frameworkBitmap != null) {
                canvas.drawBitmap(frameworkBitmap, 0.0f, 0.0f, null);
            }

            // Sticker matrices are in view pixels, so they are post-scaled by sx, sy as the
            // freestyle drawers are.
            for (ImageEditorView editorView : stickerView.getStickers()) {
                EditorState state = editorView.getEditorState();

                Matrix transform = new Matrix();
                transform.set(state.getTransform().getMatrix());
                transform.postScale(sx, sy);

                canvas.drawBitmap(state.getBitmap(), transform, paint);
            }

            Bitmap graffitiBitmap = graffitiView.renderBitmap(w, h);

            if (graffitiBitmap != null) {
                canvas.drawBitmap(graffitiBitmap, 0.0f, 0.0f, null);
            }

            return bitmap;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    public void flipSelected() {
        freestyleCanvas.flipSelected();
    }

    public void rotateSelected(float degree) {
        freestyleCanvas.rotateSelected(degree);
    }


    public void setAllLineWidth(int width) {
        freestyleCanvas.setAllLineWidth(width);
    }


    public void setStickerImage(Bitmap bitmap) {
        if (stickerView == null) {
            return;
        }

        stickerView.addSticker(bitmap);
    }


    public void dispatchTouch(MotionEvent ev) {
        freestyleCanvas.dispatchTouch(ev);
    }

    /**
     * Rebuilds the freestyle drawers and reapplies the current background color to the background
     * view.
     */
    public void setFreestyleBitmaps(List<Bitmap> bitmaps, List<Bitmap> maskBitmaps) {
        freestyleCanvas.setDrawers(bitmaps, maskBitmaps);

        backgroundView.setBackgroundColor(backgroundColor);
    }

    /**
     * Keeps the shorter side at 1080 px: ratio 1.5 gives 1620x1080, ratio 0.75 gives 1080x1440,
     * and ratio 1 takes the else branch for 1080x1080.
     */
    public Bitmap exportBitmap() {
        int w = 1080;
        int h = 1080;

        if (ratio > 1.0f) {
            w = (int) (1080 * ratio);
        } else {
            h = (int)(1080 / ratio);
        }

        return renderBitmap(w, h);
    }

    public void setAllColor(int color) {
        freestyleCanvas.setAllColor(color);
    }

    public void clearSelection() {
        freestyleCanvas.deselect();
    }

    public void hideOverlays() {
        // INVISIBLE hides the layers but keeps them in the layout; showOverlays restores both.
        if (stickerView != null && stickerView.getVisibility() == View.VISIBLE) {
            stickerView.setVisibility(View.INVISIBLE);
        }

        if (graffitiView != null && graffitiView.getVisibility() == View.VISIBLE) {
            graffitiView.setVisibility(View.INVISIBLE);
        }
    }

    public void mirrorSelected() {
        freestyleCanvas.mirrorSelected();
    }

    public void showOverlays() {
        if (stickerView != null && stickerView.getVisibility() != View.VISIBLE) {
            stickerView.setVisibility(View.VISIBLE);
        }

        if (graffitiView != null && graffitiView.getVisibility() != View.VISIBLE) {
            graffitiView.setVisibility(View.VISIBLE);
        }
    }

    public FreestyleView getCurSelectedFreestyleDrawer() {
        return freestyleCanvas.getCurSelectedFreestyleDrawer();
    }

    public FrameView getFrameView() {
        return frameView;
    }

    public List<FreestyleView> getFreestyleDrawers() {
        return freestyleCanvas.getFreestyleDrawers();
    }

    public GraffitiView getGraffitiView() {
        return graffitiView;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /**
     * Each of the four moves nudges the selected drawer by 6 dp per call, converted to pixels for
     * this screen.
     */
    public void moveDown(){
        freestyleCanvas.moveSelected(0, DensityUtil.dp2px(getContext(), 6.0f));
    }

    public void moveLeft(){
        freestyleCanvas.moveSelected(-DensityUtil.dp2px(getContext(), 6.0f), 0);
    }

    public void moveRight(){
        freestyleCanvas.moveSelected(DensityUtil.dp2px(getContext(), 6.0f), 0);
    }

    public void moveUp(){
        freestyleCanvas.moveSelected(0, -DensityUtil.dp2px(getContext(), 6.0f));
    }

    /**
     * Fixed step factors that are not inverses of each other: enlarging then shrinking leaves 1.07
     * x 0.93 = 0.9951 of the size.
     */
    public void shrinkSelected() {
        freestyleCanvas.scaleSelected(0.93f);
    }

    public void enlargeSelected() {
        freestyleCanvas.scaleSelected(1.07f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Refits every child to the current ratio on a real size change; a zero size is skipped
        // because computeFitRect divides by the height.
        if (changed) {
            if (getWidth() > 0 && getHeight() > 0){
                Rect rect = computeFitRect(ratio);

                layoutChildren(rect);

                fitRect = rect;
            }
        }
    }

    public void setBgRes(BackgroundRes backgroundRes) {
        if (backgroundRes == null || backgroundView == null) {
            return;
        }

        // A color background applies at once and also becomes the export fill. An image is loaded
        // in a runnable posted to the UI thread, which reads the view size when it runs and keeps
        // the image for renderBitmap; backgroundColor is left unchanged and still fills the export
        // beneath it.
        if (backgroundRes.isColor()) {
            backgroundView.setImageBitmap(null);
            backgroundView.setBackgroundColor(backgroundRes.getColor());

            backgroundBitmap = null;

            backgroundColor = backgroundRes.getColor();
        } else {
            post(() -> {
                backgroundBitmap = backgroundRes.loadBitmap(getContext(), getWidth(), getHeight());

                if (backgroundBitmap != null) {
                    backgroundView.setImageBitmap(backgroundBitmap);
                }
            });
        }
    }

    public void setCanCancelAlreadySelectedFreestyle(boolean canCancel) {
        freestyleCanvas.setCanCancelAlreadySelectedFreestyle(canCancel);
    }

    public void setFilterRes(FilterRes filterRes) {
        freestyleCanvas.setFilterRes(filterRes);
    }

    public void setFreestyleRes(FreestyleConfig freestyleRes) {
        freestyleCanvas.setFreestyleRes(freestyleRes);
    }

    public void setGlitchRes(GpuEffect glitchRes) {
        freestyleCanvas.setGlitchRes(glitchRes);
    }

    public void setOnAsyncTaskListener(AsyncTaskListener l) {
        if (freestyleCanvas != null) {
            freestyleCanvas.setOnAsyncTaskListener(l);
        }
    }

    public void setOnFreestyleSelectListener(FreestyleSelectListener l) {
        if (freestyleCanvas != null) {
            freestyleCanvas.setOnFreestyleSelectListener(l);
        }
    }

    /**
     * A ratio of zero or below means the view's own aspect. The target rectangle is stored at
     * once, so a layout during the 300 ms animation refits to the new ratio, while each animation
     * frame lays out all children at the in-between rectangle.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;

        if (this.ratio <= 0) {
            this.ratio = (getWidth() * 1.0f) / getHeight();
        }

        Rect old = fitRect;
        Rect dst = computeFitRect(this.ratio);

        fitRect = dst;

        RectAnimator animator = RectAnimator.create(old, dst);
        animator.setDuration(300L);
        animator.setUpdateListener((ani, rect) -> {
            layoutChildren(rect);
        });
        animator.start();
    }


}
