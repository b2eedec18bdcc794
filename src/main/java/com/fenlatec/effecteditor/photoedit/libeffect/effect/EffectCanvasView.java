/*
 * Composites a background, a movable subject and a foreground, and lets the user drag, pinch and
 * rotate the subject. Background and foreground share one fit matrix, while the subject's
 * placement lives in a TransformState whose matrix and tracked center point the touch handler
 * updates. setEffectBitmaps and setBitmap raise needsLayout so onLayout refits both matrices,
 * which discards any earlier gesture placement. A missing background becomes an on-screen
 * checkerboard that exports leave out, and renderBitmap redraws the layers at output size by
 * scaling the subject's matrix.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.util.GeometryUtils;

public class EffectCanvasView extends View {
    private Bitmap background, foreground, subject;
    /**
     * Center-inside fit of the background, or of the foreground when no background is usable;
     * onDraw applies it to both layers.
     */
    private Matrix matrix;
    private FitMatrixUtils.FitMode scaleType = FitMatrixUtils.FitMode.CENTER_INSIDE;
    /**
     * True when the background is the generated checkerboard, which renderBitmap then skips so the
     * export keeps its transparency.
     */
    private boolean transparent = false;
    private TransformState transform;
    private float touchX1, touchY1, touchX2, touchY2;
    /**
     * Set when a finger lifts, so the next move only re-seeds positions instead of applying the
     * remaining finger's jump as a drag.
     */
    private boolean skipMove = false;
    /**
     * Set when a second finger lands, so the first two-finger move only records distance and angle
     * rather than scaling against values left from an earlier gesture.
     */
    private boolean secondPointerDown = false;
    private boolean needsLayout = false;
    private float lastDistance, lastAngle;

    public EffectCanvasView(Context context) {
        super(context);
        initMatrices();
    }

    /**
     * Angle at the first finger between a reference point on its horizontal line (x doubled) and
     * the second finger; only the change between successive values is used, as a rotation step.
     */
    private float pointAngle(float x1, float y1, float x2, float y2) {
        return pointAngleAt(x1, y1, x1 * 2.0f, y1, x2, y2);
    }

    private float pointAngleAt(float x1, float y1, float x2, float y2, float x3, float y3) {
        float[] lineStart = new float[]{x2, y2};
        float[] last = new float[]{x3, y3};
        float[] mid = new float[]{x1, y1};
        return GeometryUtils.angleBetween(lineStart, last, mid);
    }

    private void translateTransform(float dx, float dy) {
        transform.translate(dx, dy);
        invalidate();
    }

    private void rotateTransform(float angle, float centerX, float centerY) {
        transform.rotate(angle, centerX, centerY);
        invalidate();
    }

    private void initMatrices() {
        matrix = new Matrix();
        transform = new TransformState();
    }

    private void scaleTransform(float scaleX, float scaleY, float centerX, float centerY) {
        transform.scale(scaleX, scaleY, centerX, centerY);
        invalidate();
    }

    /**
     * Draws a view-sized checkerboard of 8dp squares, gray where column and row parity match and
     * white otherwise; the +1 covers a partial square at the right and bottom edges. At 24px
     * squares a 1080px-wide view gets 1080/24 + 1 = 46 columns. Returns null before the view has a
     * size.
     */
    private Bitmap getTransparentBg() {
        int standardSize = DensityUtil.dpToPx(getContext(), 8.0f);
        Bitmap bg = null;
        if (getWidth() > 0 && getHeight() > 0) {
            bg = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            Paint paint = new Paint();
            for (int x = 0; x < getWidth() / standardSize + 1; x++) {
                for (int y = 0; y < getHeight() / standardSize + 1; y++) {
                    float left = x * standardSize;
                    float top = y * standardSize;
                    float right = (x + 1) * standardSize;
                    float bottom = (y + 1) * standardSize;
                    int sourceColor;
                    if (x % 2 == 0) {
                        if (y % 2 == 0) {
                            sourceColor = 0;
                        } else {
                            sourceColor = 1;
                        }
                    } else if (y % 2 == 0) {
                        sourceColor = 1;
                    } else {
                        sourceColor = 0;
                    }

                    if (sourceColor == 1) {
                        paint.setColor(Color.WHITE);
                    } else {
                        paint.setColor(Color.GRAY);
                    }
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
        return bg;
    }

    public Bitmap exportBitmap() {
        // The shorter side becomes 720 on tablets and 1080 otherwise, and the longer side follows
        // the view's aspect: a 1000×1500 view gives width 1080 and a height of about 1620.
        int idealLength = DeviceUtils.isTablet(getContext()) ? 720 : 1080;
        float ratio = getWidth() * 1.0f / getHeight();
        int width, height;
        if (ratio > 1.0f) {
            height = idealLength;
            width = (int) (height * ratio);
        } else {
            width = idealLength;
            height = (int) (width / ratio);
        }
        return renderBitmap(width, height);
    }

    public Bitmap renderBitmap(int width, int height) {
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(filter);
        canvas.drawColor(Color.TRANSPARENT);
        // Background and foreground are stretched over the whole output rect rather than fitted.
        if (!transparent && background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), paint);
        }
        if (subject != null) {
            // The live matrix is copied and post-scaled by output size over view size, so
            // placement maps proportionally without altering the on-screen transform: with a
            // 540px-wide view exported at 1080, a subject 100px from the left lands 200px from it.
            float scaleX = width * 1.0f / getWidth();
            float scaleY = height * 1.0f / getHeight();
            Matrix finalMatrix = transform.getMatrix();
            Matrix copyMatrix = new Matrix();
            copyMatrix.set(finalMatrix);
            copyMatrix.postScale(scaleX, scaleY);
            canvas.drawBitmap(subject, copyMatrix, paint);
        }
        if (foreground != null) {
            canvas.drawBitmap(foreground, null, new Rect(0, 0, width, height), paint);
        }
        return dst;
    }

    public void setEffectBitmaps(Bitmap background, Bitmap foreground) {
        this.background = background;
        this.foreground = foreground;
        // Since getTransparentBg needs a measured size, calling this before layout leaves the
        // background null.
        if (this.background == null) {
            transparent = true;
            this.background = getTransparentBg();
        } else {
            transparent = false;
        }
        needsLayout = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null && !background.isRecycled() && matrix != null) {
            canvas.drawBitmap(background, matrix, null);
        }
        if (subject != null && !subject.isRecycled() && transform != null) {
            canvas.drawBitmap(subject, transform.getMatrix(), null);
        }
        if (foreground != null && !foreground.isRecycled() && matrix != null) {
            canvas.drawBitmap(foreground, matrix, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on a size change or after new bitmaps; either way the subject's gesture placement
        // is replaced by a fresh fit.
        if (changed || needsLayout) {
            if (subject != null && !subject.isRecycled()) {
                // Fitted by scaleType, then shrunk to 80% around its mapped center, which relies
                // on setBitmap having set the center point.
                Matrix m = FitMatrixUtils.fitMatrix(scaleType, getWidth(), getHeight(),
                        subject.getWidth(), subject.getHeight());
                transform.setMatrix(m);
                float[] points = transform.getMappedPoints();
                transform.scale(0.8f, 0.8f, points[0], points[1]);
            }

            // Left unchanged when neither background nor foreground is usable.
            if (background != null && !background.isRecycled()) {
                Matrix m = FitMatrixUtils.fitMatrix(FitMatrixUtils.FitMode.CENTER_INSIDE, getWidth(), getHeight(),
                        background.getWidth(), background.getHeight());
                matrix.set(m);
            } else if (foreground != null && !foreground.isRecycled()) {
                Matrix m = FitMatrixUtils.fitMatrix(FitMatrixUtils.FitMode.CENTER_INSIDE, getWidth(), getHeight(),
                        foreground.getWidth(), foreground.getHeight());
                matrix.set(m);
            }

            needsLayout = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX, curY;
        float curX2, curY2;
        float curDistance;
        float curAngle;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                curX = event.getX();
                curY = event.getY();

                touchX1 = curX;
                touchY1 = curY;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                skipMove = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                secondPointerDown = true;
                touchX1 = event.getX(0);
                touchY1 = event.getY(0);
                touchX2 = event.getX(1);
                touchY2 = event.getY(1);
                break;

            case MotionEvent.ACTION_MOVE:
                // Only pointers 0 and 1 count. The ratio of finger distances scales and the change
                // in angle rotates the subject around its current mapped center: fingers 200px
                // apart moving to 240px give a scale of 1.2. The lastDistance and lastAngle checks
                // skip a step that has no previous value.
                if (event.getPointerCount() > 1) {
                    curX = event.getX(0);
                    curY = event.getY(0);
                    curX2 = event.getX(1);
                    curY2 = event.getY(1);
                    curDistance = GeometryUtils.distance(curX, curY, curX2, curY2);
                    curAngle = pointAngle(curX, curY, curX2, curY2);
                    float[] points = transform.getMappedPoints();
                    float centerX = points[0];
                    float centerY = points[1];
                    if (skipMove || secondPointerDown) {
                        skipMove = false;
                        secondPointerDown = false;
                    } else {
                        if (lastDistance > 0) {
                            float scale = curDistance / lastDistance;
                            scaleTransform(scale, scale, centerX, centerY);
                        }
                        if (lastAngle != 0) {
                            float angle = curAngle - lastAngle;
                            rotateTransform(angle, centerX, centerY);
                        }
                    }

                    lastDistance = curDistance;
                    lastAngle = curAngle;

                    touchX1 = curX;
                    touchY1 = curY;
                    touchX2 = curX2;
                    touchY2 = curY2;
                } else {
                    curX = event.getX();
                    curY = event.getY();
                    // Each drag delta is scaled by 0.65, so a 100px finger move shifts the subject
                    // 65px.
                    if (skipMove) {
                        skipMove = false;
                    } else {
                        // single-finger drag is damped by a fixed factor
                        translateTransform((curX - touchX1) * 0.65f, (curY - touchY1) * 0.65f);
                    }

                    touchX1 = curX;
                    touchY1 = curY;
                }
                break;
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setBitmap(@NonNull Bitmap bitmap) {
        subject = bitmap;
        if (subject != null) {
            // Tracks the bitmap's middle in its own coordinates, e.g. (500, 300) for 1000×600, as
            // the pivot for scaling and rotation.
            transform.setCenterPoint(0, 0, subject.getWidth(), subject.getHeight());
        }
        needsLayout = true;
        requestLayout();
        invalidate();
    }

    /**
     * CENTER only translates; CENTER_INSIDE scales by the smaller ratio so the whole image fits,
     * CENTER_CROP by the larger so it fills, with offsets rounded to whole pixels. For a 1080×1920
     * container and a 2000×1000 image, CENTER_INSIDE uses 0.54, giving 1080×540 and dy = 690,
     * while CENTER_CROP uses 1.92, giving 3840×1920 and dx = −1380.
     */
    static class FitMatrixUtils {

        enum FitMode {
            CENTER, CENTER_INSIDE, CENTER_CROP
        }

        private static Matrix fitMatrix(FitMode fit, float containerWidth, float containerHeight,
                                        float imageWidth, float imageHeight) {
            Matrix m = new Matrix();
            if (fit == FitMode.CENTER) {
                float dx = Math.round((containerWidth - imageWidth) * 0.5f);
                float dy = Math.round((containerHeight - imageHeight) * 0.5f);
                m.setTranslate(dx, dy);
            } else if (fit == FitMode.CENTER_INSIDE || fit == FitMode.CENTER_CROP) {
                float scale;
                if (fit == FitMode.CENTER_INSIDE) {
                    scale = Math.min(containerWidth / imageWidth, containerHeight / imageHeight);
                } else {
                    // center crop
                    scale = Math.max(containerWidth / imageWidth, containerHeight / imageHeight);
                }
                float dx = Math.round((containerWidth - imageWidth * scale) * 0.5f);
                float dy = Math.round((containerHeight - imageHeight * scale) * 0.5f);
                m.setScale(scale, scale);
                m.postTranslate(dx, dy);
            }
            return m;
        }
    }

    /**
     * Holds the subject's matrix plus one point in bitmap coordinates whose screen position is
     * recomputed after every matrix change. getMatrix and getMappedPoints hand out the internal
     * objects, which is why renderBitmap copies the matrix before scaling it.
     */
    class TransformState {
        private Matrix matrix;
        private float[] points;
        private float[] mappedPoints;

        TransformState() {
            matrix = new Matrix();
            points = new float[2];
            mappedPoints = new float[2];
        }

        private void mapPoints() {
            matrix.mapPoints(mappedPoints, points);
        }

        public void translate(float dx, float dy) {
            matrix.postTranslate(dx, dy);
            mapPoints();
        }

        public void rotate(float degree, float centerX, float centerY) {
            matrix.postRotate(degree, centerX, centerY);
            mapPoints();
        }

        public void scale(float scaleX, float scaleY, float centerX, float centerY) {
            matrix.postScale(scaleX, scaleY, centerX, centerY);
            mapPoints();
        }

        void setCenterPoint(int left, int top, int width, int height) {
            // mappedPoints is not refreshed here; it updates on the next matrix change.
            points[0] = (width + left) * 0.5f;
            points[1] = (height + top) * 0.5f;
        }

        public void setMatrix(Matrix newMatrix) {
            if (newMatrix != null) {
                matrix.set(newMatrix);
                mapPoints();
            }
        }

        public float[] getMappedPoints() {
            return mappedPoints;
        }

        public Matrix getMatrix() {
            return matrix;
        }
    }
}
