/*
 * A frame layout that hosts one EffectCanvasView and sizes and centers it to fit an aspect ratio,
 * which starts at 1 and is taken from the effect's background bitmap in setEffectRes.
 * computeFitRect builds the child rect, and applyViewLayout writes it as width, height and
 * left/top margins. onLayout applies the fit once, at the first laid-out nonzero size, while
 * setEffectRes refits at once. Setting and exporting the bitmap go straight to the canvas.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectItem;

public class PAEffectView extends FrameLayout {
    private EffectCanvasView canvas;
    private float aspectRatio = 1.0f;
    private boolean sized;

    public PAEffectView(Context context) {
        super(context);
        initView();
    }

    public PAEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PAEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void applyRect(Rect rect) {
        applyViewRect(canvas, rect);
    }

    private void applyViewLayout(View v, int width, int height, int left, int top) {
        if (v == null) {
            return;
        }

        // Children added to this FrameLayout carry margin-capable params, and a child without any
        // gets this layout's defaults.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;
        v.setLayoutParams(params);
    }

    private void applyViewRect(View child, Rect rect) {
        applyViewLayout(child, rect.width(), rect.height(), rect.left, rect.top);
    }

    private Rect computeFitRect(float ratio) {
        Rect rect = new Rect();
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        int width = containerWidth;
        int height = containerHeight;
        // For example, a 1000x800 container has ratio 1.25. A ratio of 2 is wider, so the height
        // becomes 500 and the rect is 1000x500 at top 150. A ratio of 0.5 gives a width of 400 at
        // left 300.
        float containerRatio = width * 1.0f / height;
        if (ratio > containerRatio) {
            height = Math.round(width / ratio);
        } else {
            width = Math.round(height * ratio);
        }
        // Half the leftover space on each side centers the rect in the container.
        int left = Math.round((containerWidth - width) * 0.5f);
        int top = Math.round((containerHeight - height) * 0.5f);
        rect.left = left;
        rect.top = top;
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
        return rect;
    }

    public Bitmap getBitmap() {
        return canvas.exportBitmap();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sized flag limits this to one fit. Later size changes are not refit here, only
        // through setEffectRes.
        if (!sized && changed) {
            if (getWidth() > 0 && getHeight() > 0) {
                sized = true;
                applyRect(computeFitRect(aspectRatio));
            }
        }
    }

    private void initView() {
        canvas = new EffectCanvasView(getContext());
        addView(canvas);
    }

    public void setBitmap(@NonNull Bitmap bitmap) {
        if (canvas != null) {
            canvas.setBitmap(bitmap);
        }
    }

    public void setEffectRes(EffectItem item) {
        if (item != null) {
            Bitmap background = item.getBackgroundBitmap(getContext());
            Bitmap foreground = item.getForegroundBitmap(getContext());
            if (background != null && !background.isRecycled()) {
                // Width over height, so a 1080x1920 background gives 0.5625. It is stored so that
                // a first layout still to come fits with it too.
                aspectRatio = background.getWidth() * 1.0f / background.getHeight();
                applyRect(computeFitRect(aspectRatio));
            }
            // The foreground is still passed when the background is null or recycled, and in that
            // case the ratio and rect stay as they were.
            canvas.setEffectBitmaps(background, foreground);
        } else {
            canvas.setEffectBitmaps(null, null);
        }
    }
}
