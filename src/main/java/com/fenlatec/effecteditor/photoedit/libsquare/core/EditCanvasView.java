/*
 * Draws in this order: the background (an image scaled to cover, or a plain colour, and neither
 * one in original mode), then the photo through its location matrix, then a stroke inset inside
 * the photo's visible rectangle. The location matrix is the inherited placement with the mirror
 * matrix applied first, so mirror and flip happen in bitmap space and survive moves and zooms.
 * Fit, zoom and restore all work on a three-number placement (scale, x, y) read from the inherited
 * matrix. placeAt rebuilds a placement from the fitted state. animateTo interpolates between two
 * placements over 300 ms while the animating flag blocks touches and new animations. commitEdit
 * records the mirror, the scale type and the placement, and clearEditor restores them.
 */
package com.fenlatec.effecteditor.photoedit.libsquare.core;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fenlatec.effecteditor.photoedit.libcommon.imageview.PAImageView;

/**
 * The square's photo layer: the background (a colour or an image), the photo through its matrix (mirrored or
 * flipped in place) and a border round the visible photo. Touches move and zoom the photo while editing is on.
 */
public class EditCanvasView extends PAImageView
{
    /**
     * Set by animateTo. While it is true, touches, fit animations and zoom animations are all
     * ignored.
     */
    boolean animating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix backgroundMatrix = new Matrix();
    // mirror and flip, in the photo's own coordinates
    private final Matrix mirrorMatrix = new Matrix();
    private final Matrix savedMirror = new Matrix();
    private final Path borderPath = new Path();
    /**
     * Every user of getImageLocation() gets the placement times the mirror, so a point is mirrored
     * about the bitmap's centre before it is placed.
     */
    private final ImageLocation location = new ImageLocation()
    {
        @Override
        public Matrix getMatrix()
        {
            Matrix matrix = super.getMatrix();
            matrix.preConcat(mirrorMatrix);
            return matrix;
        }
    };
    private ScaleConfig.ScaleType savedType = ScaleConfig.ScaleType.CENTER_INSIDE;
    /**
     * Null until commitEdit runs; in that case clearEditor only refits.
     */
    private float[] savedPlacement;
    private int backgroundColor = Color.WHITE;
    private Bitmap backgroundImage;
    private float borderWidth;
    private int borderColor = Color.WHITE;
    private boolean originalMode;
    private boolean editing = true;
    private boolean paused;

    public EditCanvasView(Context context)
    {
        super(context);
        setScaleType(ScaleConfig.ScaleType.CENTER_INSIDE);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public ImageLocation getImageLocation()
    {
        return location;
    }

    public Bitmap getSrc()
    {
        return getBitmap();
    }

    @Override
    public void setBackgroundColor(int color)
    {
        backgroundColor = color;
        backgroundImage = null;
        invalidate();
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundImage(Bitmap bitmap)
    {
        backgroundImage = bitmap;
        invalidate();
    }

    public Bitmap getBackgroundImage()
    {
        return backgroundImage;
    }

    // the background image scaled to cover the canvas, centred
    public Matrix getBackgroundMatrix()
    {
        // This is a cover scale: taking the larger ratio fills both sides. A 1000x500 image on a
        // 600x600 view gets max(0.6, 1.2) = 1.2, becomes 1200x600 and is shifted (600 - 1200) / 2
        // = -300 in x. backgroundImage must be non-null, which onDraw checks first.
        float scale = Math.max(getWidth() * 1.0f / backgroundImage.getWidth(), getHeight() * 1.0f / backgroundImage.getHeight());
        backgroundMatrix.setScale(scale, scale);
        backgroundMatrix.postTranslate((getWidth() - backgroundImage.getWidth() * scale) * 0.5f,
                (getHeight() - backgroundImage.getHeight() * scale) * 0.5f);
        return backgroundMatrix;
    }

    public void setBorderWidth(float width)
    {
        borderWidth = width;
        invalidate();
    }

    public float getBorderWidth()
    {
        return borderWidth;
    }

    public float getDrawBorderWidth()
    {
        return borderWidth;
    }

    public void setBorderColor(int color)
    {
        borderColor = color;
        invalidate();
    }

    public int getBorderColor()
    {
        return borderColor;
    }

    // the edge of the photo's visible part, drawn inside it
    public Path getDrawBorderPath()
    {
        RectF rect = new RectF();
        if (getBitmap() != null)
        {
            rect.set(0, 0, getBitmap().getWidth(), getBitmap().getHeight());
            getImageLocation().getMatrix().mapRect(rect);
            // This clips the rectangle to the view, so the border of a photo larger than the
            // canvas runs along the view's edges. If there is no overlap, intersect leaves the
            // rectangle unchanged.
            rect.intersect(0, 0, getWidth(), getHeight());
        }
        // Half the stroke width is inset so the whole stroke stays inside; a 10 px border moves
        // each edge in by 5 px.
        rect.inset(borderWidth * 0.5f, borderWidth * 0.5f);
        borderPath.reset();
        borderPath.addRect(rect, Path.Direction.CW);
        return borderPath;
    }

    public boolean isOriginalMode()
    {
        return originalMode;
    }

    // in original mode the canvas has the photo's shape: no background, and the photo stays where it is
    public void setOriginalMode(boolean originalMode)
    {
        this.originalMode = originalMode;
        invalidate();
    }

    // the canvas got a new frame: the photo is fitted to it again
    public void refreshLayout()
    {
        clearEdit();
    }

    public void enableEditing()
    {
        editing = true;
    }

    public void disableEditing()
    {
        editing = false;
    }

    // touches leave the photo alone until finishEditing()
    public void pauseEditing()
    {
        paused = true;
    }

    public void finishEditing()
    {
        paused = false;
    }

    // what clearEditor() goes back to: the photo's place, mirror and flip as they are now
    public void commitEdit()
    {
        savedMirror.set(mirrorMatrix);
        savedType = getScaleType();
        savedPlacement = placement();
    }

    public void clearEditor()
    {
        // The mirror and the scale type go back before clearEdit, because the refit and placeAt's
        // own clearEdit both depend on them.
        mirrorMatrix.set(savedMirror);
        setScaleType(savedType);
        clearEdit();
        if (savedPlacement != null)
        {
            placeAt(savedPlacement);
        }
    }

    public void centerInside()
    {
        animateToFit(ScaleConfig.ScaleType.CENTER_INSIDE);
    }

    public void full()
    {
        animateToFit(ScaleConfig.ScaleType.CENTER_CROP);
    }

    public void mirror()
    {
        mirrorBy(-1, 1);
    }

    public void flip()
    {
        mirrorBy(1, -1);
    }

    public void zoomIn()
    {
        animateZoom(1.07f);
    }

    public void zoomOut()
    {
        animateZoom(0.93f);
    }

    private void mirrorBy(float sx, float sy)
    {
        if (getBitmap() != null)
        {
            // Scaling about the bitmap's centre keeps the photo in place. Mirroring twice gives
            // the identity, and a mirror then a flip turns the photo by 180 degrees.
            mirrorMatrix.postScale(sx, sy, getBitmap().getWidth() * 0.5f, getBitmap().getHeight() * 0.5f);
            invalidate();
        }
    }

    // scale, x and y of the photo's matrix without mirror and flip
    private float[] placement()
    {
        float[] values = new float[9];
        // The super location leaves out the mirror, so a mirrored photo never reads as a negative
        // scale.
        super.getImageLocation().getMatrix().getValues(values);
        return new float[]{values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    private void placeAt(float[] target)
    {
        // Starts from the fitted placement, multiplies the scale by the ratio, then shifts by
        // whatever offset is left. A fit at 0.5 with a target of 1.0 calls scaleBy(2).
        clearEdit();
        scaleBy(target[0] / placement()[0]);
        float[] now = placement();
        translateBy(target[1] - now[1], target[2] - now[2]);
    }

    private void animateToFit(ScaleConfig.ScaleType type)
    {
        if (animating)
        {
            return;
        }
        float[] from = placement();
        // The new fit is applied only to read the target. placeAt then puts the photo back where
        // it was, so the animation starts from there.
        setScaleType(type);
        clearEdit();
        float[] to = placement();
        placeAt(from);
        animateTo(from, to, new LayoutAnimationListener(this));
    }

    // zooms about the centre of the canvas
    private void animateZoom(float factor)
    {
        if (animating)
        {
            return;
        }
        float[] from = placement();
        // Keeps the canvas centre fixed. On a view 1000 wide, x = 100 zoomed by 1.07 becomes 500 +
        // (100 - 500) * 1.07 = 72.
        float[] to = {from[0] * factor, getWidth() * 0.5f + (from[1] - getWidth() * 0.5f) * factor,
                getHeight() * 0.5f + (from[2] - getHeight() * 0.5f) * factor};
        animateTo(from, to, new ScaleAnimationListener(this));
    }

    private void animateTo(float[] from, float[] to, AnimatorListenerAdapter listener)
    {
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        animator.addUpdateListener(animation ->
        {
            float t = animation.getAnimatedFraction();
            // Each frame sets an absolute placement, linearly between from and to, rather than
            // stepping from the previous frame.
            placeAt(new float[]{from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t,
                    from[2] + (to[2] - from[2]) * t});
        });
        animator.addListener(listener);
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false leaves the touch unhandled here, so the photo never moves while editing
        // is off or paused, during an animation, or in original mode.
        if (!editing || paused || animating || originalMode)
        {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (!originalMode)
        {
            if (backgroundImage != null)
            {
                canvas.drawBitmap(backgroundImage, getBackgroundMatrix(), paint);
            } else
            {
                canvas.drawColor(backgroundColor);
            }
        }
        // A recycled bitmap is skipped, because drawing one throws.
        if (getBitmap() != null && !getBitmap().isRecycled())
        {
            canvas.drawBitmap(getBitmap(), getImageLocation().getMatrix(), paint);
        }
        // No border is drawn when the width is zero or the colour is fully transparent.
        if (borderWidth > 0 && borderColor != Color.TRANSPARENT)
        {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(getDrawBorderWidth());
            canvas.drawPath(getDrawBorderPath(), borderPaint);
        }
    }
}
