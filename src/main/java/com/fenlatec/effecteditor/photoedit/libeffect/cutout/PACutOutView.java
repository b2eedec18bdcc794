/*
 * Builds the cut-out editor from an inflated layout: a touch surface holding the image and mask, a
 * checkerboard backdrop, a preview of the area under the finger, and a circle showing brush size.
 * Public methods pass bitmaps, modes and brush width down to the touch view and mirror them into
 * the preview and tip views. The touch view reports each touch back through onCutOutTouch. That
 * method moves the preview to the other side when the finger comes near it, and shows the preview
 * only while dragging. Each constructor runs initViews first, and the tip methods rely on the
 * views it finds.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.imageview.PAImageView;
import com.fenlatec.effecteditor.photoedit.libeffect.R;

public class PACutOutView extends FrameLayout implements PACutOutTouchView.OnCutOutTouchListener {
    private PACutOutTouchView touchView;
    private PACutOutTransparentBgView transparentBgView;
    /**
     * The preview draws the image and mask; its container is what gets shown, hidden and swapped
     * between left and right.
     */
    private PACutOutPreview touchPreview;
    private View touchPreviewContainer;
    /**
     * Sized as 0.6 of brush width plus blur, marking the brush footprint inside the preview.
     */
    private View touchPreviewIndicator;
    private View paintWidthTipContainer;
    private View paintWidthTipView;

    // region Init Methods
    public PACutOutView(Context context) {
        super(context);
        initViews();
    }

    public PACutOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PACutOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.abc_view_cut_out, this, true);
        transparentBgView = findViewById(R.id.transparent_bg_view);
        touchView = findViewById(R.id.cutout_touch_view);
        touchView.setOnCutOutTouchListener(this);
        touchPreview = findViewById(R.id.touch_preview);
        touchPreviewContainer = findViewById(R.id.touch_preview_container);
        paintWidthTipContainer = findViewById(R.id.paint_width_tip_view_container);
        paintWidthTipView = findViewById(R.id.paint_width_tip_view);
        // Starting tip size of 15 dp, replaced on the first setPaintWidth call.
        ViewGroup.LayoutParams lp = paintWidthTipView.getLayoutParams();
        lp.width = DensityUtil.dp2px(getContext(), 15);
        lp.height = lp.width;
        paintWidthTipView.setLayoutParams(lp);
        touchPreviewIndicator = findViewById(R.id.touch_preview_indicator);
        ViewGroup.LayoutParams lp2 = touchPreviewIndicator.getLayoutParams();
        // Uses the same 0.6 factor that setPaintWidth applies to width plus blur. For example, if
        // dp2px yields 33 px, the indicator is 19 px ((int) 19.8).
        lp2.width = (int) (DensityUtil.dp2px(getContext(), 16.5f) * 0.6f);
        lp2.height = lp2.width;
        touchPreviewIndicator.setLayoutParams(lp2);
    }
    // endregion

    // region Public Methods
    public Bitmap getCutOutBitmap() {
        // These delegating methods return null or false, or do nothing, when the touch view is
        // absent.
        return touchView != null ? touchView.getCutOutBitmap() : null;
    }

    public boolean isEraser() {
        return touchView != null && touchView.isEraser();
    }

    public boolean hasChanges() {
        return touchView != null && touchView.hasChanges();
    }

    public void redo() {
        if (touchView != null) {
            touchView.redo();
        }
    }

    public void undo() {
        if (touchView != null) {
            touchView.undo();
        }
    }

    public Bitmap getMaskBitmap() {
        return touchView != null ? touchView.getMaskBitmap() : null;
    }

    /**
     * The touch view and the preview get the same bitmap, so the preview shows the image being
     * edited.
     */
    public void setBitmap(Bitmap bitmap) {
        if (touchView != null) {
            touchView.setBitmap(bitmap);
        }
        if (touchPreview != null) {
            touchPreview.setBitmap(bitmap);
        }
    }

    public void setContrastMode(boolean contrastMode) {
        if (touchView != null) {
            touchView.setContrastMode(contrastMode);
            // The backdrop is toggled only when the touch view exists, and is visible only during
            // contrast mode.
            transparentBgView.setVisibility(contrastMode ? VISIBLE : GONE);
        }
    }

    public void setEraser(boolean eraser) {
        if (touchView != null) {
            touchView.setEraser(eraser);
        }
    }

    public void setOnDoEnableStatusChangedListener(PACutOutTouchView.OnDoEnableStatusChangedListener listener) {
        if (touchView != null) {
            touchView.setOnDoEnableStatusChangedListener(listener);
        }
    }

    /**
     * paintWidth is in pixels; PaintWidthSeekListener converts it from dp.
     */
    public void setPaintWidth(int paintWidth) {
        if (touchView != null) {
            touchView.setPaintWidth(paintWidth);
        }
        if (paintWidthTipView != null) {
            ViewGroup.LayoutParams lp = paintWidthTipView.getLayoutParams();
            // The tip circle's diameter equals the brush width.
            lp.width = paintWidth;
            lp.height = paintWidth;
            paintWidthTipView.setLayoutParams(lp);
        }
        if (touchPreviewIndicator != null && touchView != null) {
            ViewGroup.LayoutParams lp = touchPreviewIndicator.getLayoutParams();
            // For example, width 40 and blur 10 give (40+10)*0.6 = 30 px.
            lp.width = (int) ((paintWidth + touchView.getPaintBlur()) * 0.6f);
            lp.height = lp.width;
            touchPreviewIndicator.setLayoutParams(lp);
        }
    }

    public void setMaskBitmap(Bitmap bitmap) {
        if (touchView != null) {
            touchView.setMaskBitmap(bitmap);
        }
        if (touchPreview != null) {
            // The preview gets the mask the touch view reports after taking the argument. The raw
            // argument is passed only when there is no touch view.
            touchPreview.setMask(touchView != null ? touchView.getMaskBitmap() : bitmap);
        }
    }

    /**
     * The container is used without a null check, so initViews must have found it. The visibility
     * test avoids re-setting it on every call.
     */
    public void showPaintWidthTip() {
        if (paintWidthTipContainer.getVisibility() != VISIBLE) {
            paintWidthTipContainer.setVisibility(VISIBLE);
        }
    }

    public void hidePaintWidthTip() {
        if (paintWidthTipContainer.getVisibility() == VISIBLE) {
            paintWidthTipContainer.setVisibility(GONE);
        }
    }
    // endregion

    // region Override Methods
    @Override
    public void onCutOutTouch(PACutOutTouchView paCutOutTouchView, MotionEvent event, float x, float y) {
        if (touchPreviewContainer != null) {
            float eventX = event.getX();
            float eventY = event.getY();
            // The hit box is the container's bounds grown by 16 dp on each side, so the preview
            // moves before the finger actually covers it.
            float deltaX = DensityUtil.dp2px(getContext(), 16);
            if (eventX >= touchPreviewContainer.getLeft() - deltaX
                    && eventX <= touchPreviewContainer.getRight() + deltaX
                    && eventY >= touchPreviewContainer.getTop() - deltaX
                    && eventY <= touchPreviewContainer.getBottom() + deltaX) {
                ViewGroup.LayoutParams lp = touchPreviewContainer.getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                    // Only exact LEFT or RIGHT values swap. A combined gravity such as LEFT with
                    // TOP is left unchanged.
                    if (flp.gravity == Gravity.LEFT) {
                        flp.gravity = Gravity.RIGHT;
                    } else if (flp.gravity == Gravity.RIGHT) {
                        flp.gravity = Gravity.LEFT;
                    }
                    touchPreviewContainer.setLayoutParams(flp);
                }
            }
        }
        // x and y are the coordinates supplied by the touch view, not the event's own, and they
        // position the preview.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float scale = 1.0f;
                PAImageView.ImageLocation imageLocation = paCutOutTouchView.getImageLocation();
                if (imageLocation != null) {
                    // The scale is the ratio of displayed width to fitted width, and stays 1.0
                    // when no location is reported.
                    scale = imageLocation.getDisplayWidth() / imageLocation.getFitWidth();
                }
                touchPreview.setTransform(x, y, scale);
                // The preview appears only on MOVE, so a tap without dragging never shows it.
                if (touchPreviewContainer.getVisibility() != VISIBLE) {
                    touchPreviewContainer.setVisibility(VISIBLE);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // INVISIBLE rather than GONE keeps the container's layout space while it is
                // hidden.
                touchPreviewContainer.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }
    // endregion
}
