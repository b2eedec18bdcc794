/*
 * Hosts a collage: a background ImageView kept as the bottom child, plus one CollageImageView per
 * cell, each placed by width, height and left/top margins taken from its shape's bounds.
 * setCollageImageDrawers rebuilds the children, and layoutCollages or arrangeCollages reapply the
 * bounds after shapes change, either at once or animated. The background color and image go to the
 * ImageView, so the cells draw above them.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.util.RectAnimator;

import java.util.List;

/**
 * 拼图编辑区域的容器
 */
public class CollageLayout extends FrameLayout {
    private Bitmap backgroundImage;
    private int backgroundColor;//背景颜色
    /**
     * Background layer that shows the background color or image behind every cell.
     */
    private ImageView imageView;
    private List<CollageImageView> collageImages;

    public CollageLayout(@NonNull Context context) {
        super(context);
        // Set before initView so the ImageView starts out white.
        backgroundColor = Color.WHITE;
        initView();
    }

    /**
     * A view not yet added has no params, so this FrameLayout's defaults are used; these are
     * margin params, which is what lets cells be positioned by margins.
     */
    private void applyLayoutParams(View view, int width, int height, int left, int top) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = generateDefaultLayoutParams();
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
            lp.width = width;
            lp.height = height;
            lp.leftMargin = left;
            lp.topMargin = top;
            view.setLayoutParams(lp);
        }
    }

    private void applyRectLayout(View view, Rect rect) {
        applyLayoutParams(view, rect.width(), rect.height(), rect.left, rect.top);
    }

    private void initView() {
        imageView = new ImageView(getContext());
        // CENTER_CROP fills the whole layout with the background image, cropping it rather than
        // leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(backgroundColor);
        addView(imageView);
    }

    public void layoutCollages() {
        if (collageImages != null) {
            for (final CollageImageView image : collageImages) {
                Rect rect = image.getCollageInfo().getBounds();
                applyRectLayout(image, rect);
            }
        }
    }

    public void arrangeCollages(boolean enabledAnimate) {
        if (collageImages == null) {
            return;
        }
        // Without animation, this does the same as layoutCollages.
        if (!enabledAnimate) {
            for (final CollageImageView image : collageImages) {
                applyRectLayout(image, image.getCollageInfo().getBounds());
            }
        } else {
            for (final CollageImageView image : collageImages) {
                Rect rect = image.getCollageInfo().getBounds();
                // Each cell gets its own animator from its current on-screen frame to its target
                // bounds over 300 ms, and layout params are reapplied on every update.
                RectAnimator animator = RectAnimator.create(
                        new Rect(image.getLeft(), image.getTop(), image.getRight(),
                                image.getBottom()
                        ), rect);
                animator.setDuration(300);
                animator.setUpdateListener((animation, rect1) -> applyRectLayout(image, rect1));
                animator.start();
            }
        }

    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public List<CollageImageView> getCollageImageDrawers() {
        return collageImages;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundColor = color;
        imageView.setBackgroundColor(color);
    }

    public void setBackgroundImage(Bitmap b) {
        // A null bitmap is ignored; setBgColor is what clears the image.
        if (b != null) {
            backgroundImage = b;
            imageView.setImageBitmap(b);
        }
    }

    /**
     * Switches to a plain color: clears the background image and leaves the layout's own
     * background untouched.
     */
    public void setBgColor(int color) {
        this.backgroundColor = color;
        imageView.setBackgroundColor(color);
        imageView.setImageBitmap(null);
        backgroundImage = null;
    }

    public void setCollageImageDrawers(List<CollageImageView> collageImages) {
        this.collageImages = collageImages;
        //清空子View
        removeAllViews();
        // Re-adding the ImageView first keeps it beneath the cells added after it.
        addView(imageView);

        if (this.collageImages != null) {
            for (CollageImageView image : this.collageImages) {
                addView(image);
                // Each cell is positioned at once from its shape's bounds.
                applyRectLayout(image, image.getCollageInfo().getBounds());
            }
        }
    }

    public void setCorner(float corner) {
        // Applies the same radius to every cell, and each cell invalidates itself.
        for (CollageImageView imageView : collageImages) {
            imageView.setCorner(corner);
        }
    }

}
