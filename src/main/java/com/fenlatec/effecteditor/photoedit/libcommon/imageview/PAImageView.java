/*
 * Draws one bitmap through a matrix that ImageLocation rebuilds on each read: a fit scale chosen
 * by scaleType, a centring shift, then the user's edit matrix. Touch handling, translateBy and
 * both scaleBy methods change only the edit matrix; setBitmap and setScaleType leave it, so the
 * pan and zoom carry over to a new bitmap or fit, and clearEdit drops them. Between touch events
 * the view keeps the last focus point and finger span, and turns each move into a pan by the focus
 * change plus a zoom by the span ratio about the new focus.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bitmap fitted to the view (centre-crop or centre-inside) through the user's pan/zoom:
 * one finger moves it, two fingers zoom it.
 */
public class PAImageView extends View {
    private final Matrix editMatrix = new Matrix();         // pan/zoom, in view coordinates
    private final ImageLocation imageLocation = new ImageLocation();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private ScaleConfig.ScaleType scaleType = ScaleConfig.ScaleType.CENTER_CROP;
    private Bitmap bitmap;
    /**
     * Focus and span from the previous event, overwritten on every event so each move is measured
     * from the one before.
     */
    private float lastX;
    private float lastY;
    private float lastSpan;

    public PAImageView(Context context) {
        super(context);
    }

    public PAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows another bitmap; the pan/zoom stays.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setScaleType(ScaleConfig.ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    public ScaleConfig.ScaleType getScaleType() {
        return scaleType;
    }

    public ImageLocation getImageLocation() {
        return imageLocation;
    }

    /**
     * Drops the pan/zoom: the bitmap is fitted again.
     */
    public void clearEdit() {
        editMatrix.reset();
        invalidate();
    }

    public void resetImage() {
        clearEdit();
    }

    public void translateBy(float dx, float dy) {
        editMatrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * Zooms about the centre of the view.
     */
    public void scaleBy(float scale) {
        editMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        invalidate();
    }

    /**
     * Scales about the centre of the view on each axis on its own: (-1, 1) mirrors, (1, -1) flips.
     */
    public void scaleBy(float scaleX, float scaleY) {
        editMatrix.postScale(scaleX, scaleY, getWidth() / 2f, getHeight() / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, imageLocation.getMatrix(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the focus is the mean of the fingers still down, the span their mean distance from it
        int action = event.getActionMasked();
        // On a pointer-up the lifting finger is still in the event, so its index is left out; -1
        // matches no index.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // With two fingers down and one lifting, count is 1, so the focus jumps to the remaining
        // finger without moving the image.
        int count = event.getPointerCount() - (lifted >= 0 ? 1 : 0);
        float x = 0;
        float y = 0;
        float span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                // Dividing each term by count sums to the mean position of the fingers still down.
                x += event.getX(i) / count;
                y += event.getY(i) / count;
            }
        }
        // With a single finger the span stays 0, which turns zooming off below.
        for (int i = 0; count > 1 && i < event.getPointerCount(); i++) {
            if (i != lifted) {
                span += (float) Math.hypot(event.getX(i) - x, event.getY(i) - y) / count;
            }
        }
        // Only moves change the matrix; down, pointer-down and pointer-up events just reset the
        // stored focus and span, so adding or lifting a finger causes no jump.
        if (action == MotionEvent.ACTION_MOVE) {
            editMatrix.postTranslate(x - lastX, y - lastY);
            // Both spans must be positive: e.g. fingers spreading from a mean span of 100 to 150
            // zoom by 1.5 about the current focus, while a move right after a finger lifts to one
            // finger only pans.
            if (lastSpan > 0 && span > 0) {
                editMatrix.postScale(span / lastSpan, span / lastSpan, x, y);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    /**
     * Where the bitmap is shown; the same object all the view's life, read live.
     */
    public class ImageLocation {
        private final Matrix matrix = new Matrix();

        /**
         * @return bitmap to view coordinates: the fit, then the pan/zoom
         */
        public Matrix getMatrix() {
            // Rebuilt on each call from the present view size, bitmap and scale type; the returned
            // matrix is this object's own and is overwritten by the next call.
            float scale = getFitScale();
            matrix.setScale(scale, scale);
            if (bitmap != null) {
                // Centres the fitted bitmap: a 2000x1000 bitmap in a 1000x1000 view with
                // CENTER_CROP scales by max(0.5, 1) = 1 and shifts by -500 in x; with
                // CENTER_INSIDE it scales by 0.5 and shifts by 250 in y.
                matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                        (getHeight() - bitmap.getHeight() * scale) / 2f);
            }
            // postConcat applies the edit after the fit, so pans are in view pixels whatever the
            // bitmap's size.
            matrix.postConcat(editMatrix);
            return matrix;
        }

        public Matrix getDrawMatrix() {
            return getMatrix();
        }

        public float[] getTopLeft() {
            float[] point = {0, 0};
            getMatrix().mapPoints(point);
            return point;
        }

        public float[] getBottomRight() {
            float[] point = {bitmap != null ? bitmap.getWidth() : 0, bitmap != null ? bitmap.getHeight() : 0};
            getMatrix().mapPoints(point);
            return point;
        }

        /**
         * On-screen width including the user's zoom; after a horizontal mirror the corners swap
         * and this turns negative.
         */
        public float getDisplayWidth() {
            return getBottomRight()[0] - getTopLeft()[0];
        }

        /**
         * Width after the fit alone, without the pan/zoom; divided into getDisplayWidth it gives
         * the user's zoom.
         */
        public float getFitWidth() {
            return bitmap != null ? bitmap.getWidth() * getFitScale() : 0;
        }

        private float getFitScale() {
            // A missing or empty bitmap falls back to scale 1, which also avoids dividing by zero.
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return 1f;
            }
            float scaleX = getWidth() * 1.0f / bitmap.getWidth();
            float scaleY = getHeight() * 1.0f / bitmap.getHeight();
            return scaleType == ScaleConfig.ScaleType.CENTER_INSIDE ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        }
    }

    public static class ScaleConfig {
        public enum ScaleType {
            CENTER_CROP, CENTER_INSIDE
        }
    }
}
