/*
 * Tracks where a rectangular sticker sits on screen, using two affine matrices plus the four
 * corners and the centre that those matrices produce. initPoints stores the untransformed
 * rectangle, and updatePoints maps it through secondaryMatrix into topLeft, topRight, bottomLeft,
 * bottomRight and center. The hit test, the size getters and the rotate and scale pivots all read
 * those mapped points. translate, rotate and scale apply the same change to both matrices at once.
 * The animate variants rebuild both matrices from a snapshot on each frame. The flip animations
 * change only matrix, so the mapped corners do not follow a flip.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.fenlatec.effecteditor.photoedit.libcommon.util.GeometryUtils;

public class StickerTransform {
    private RectF startHandleRect;

    /**
     * Transform returned by getMatrix; the flip animations change it without touching
     * secondaryMatrix.
     */
    private Matrix matrix = new Matrix();
    /**
     * Drives the corner points, because updatePoints maps the source corners through this matrix
     * only.
     */
    private Matrix secondaryMatrix = new Matrix();

    /**
     * Untransformed corners and centre, written by initPoints; they are all zero until it is
     * called.
     */
    private float[] srcTopLeft = new float[2];
    private float[] srcTopRight = new float[2];
    private float[] srcBottomLeft = new float[2];
    private float[] srcBottomRight = new float[2];
    private float[] srcCenter = new float[2];

    /**
     * Mapped corners and centre, overwritten in place by updatePoints; the getters hand out these
     * same arrays, so callers see later updates.
     */
    private float[] topLeft = new float[2];
    private float[] topRight = new float[2];
    private float[] bottomLeft = new float[2];
    private float[] bottomRight = new float[2];
    private float[] center = new float[2];
    /**
     * Flag telling if the transform is currently animating
     */
    boolean animating;
    private RectF endHandleRect;

    /**
     * Moves by (dx, dy) over 150 ms. Each frame restores both matrices from the snapshot and
     * applies a fraction of the offset, so frames don't compound: at fraction 0.5 with dx 40 the
     * total shift is 20. A call while animating is true is ignored.
     */
    public void animateTranslate(float dx, float dy, final View view) {
        if (animating) return;
        final Matrix startMatrix = new Matrix(matrix);
        final Matrix startSecondary = new Matrix(secondaryMatrix);
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(150);
        va.addUpdateListener(animation -> {
            float percent = animation.getAnimatedFraction();
            matrix.set(startMatrix);
            secondaryMatrix.set(startSecondary);
            matrix.postTranslate(dx * percent, dy * percent);
            secondaryMatrix.postTranslate(dx * percent, dy * percent);
            updatePoints();
            if (view != null) {
                view.invalidate();
            }
        });
        va.addListener(new FlagResettingListener(this));
        va.start();
        // Set after start; any further animate call returns at once until the flag is false again.
        animating = true;
    }

    /**
     * Rotates by degrees over 300 ms about the centre as read on each frame. A rotation about the
     * centre leaves the centre in place, so the pivot stays fixed; for example, 90 degrees reaches
     * 45 at the halfway fraction.
     */
    public void animateRotate(final float degrees, final View view) {
        if (animating) return;
        final Matrix startMatrix = new Matrix(matrix);
        final Matrix startSecondary = new Matrix(secondaryMatrix);
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(300);
        va.addUpdateListener(animation -> {
            float percent = animation.getAnimatedFraction();
            matrix.set(startMatrix);
            secondaryMatrix.set(startSecondary);
            matrix.postRotate(degrees * percent, center[0], center[1]);
            secondaryMatrix.postRotate(degrees * percent, center[0], center[1]);
            updatePoints();
            if (view != null) {
                view.invalidate();
            }
        });
        va.addListener(new FlagReleaseListener(this));
        va.start();
        animating = true;
    }

    /**
     * Stores the int edges as float corners; the centre of (0, 0, 100, 50) is (50, 25). The points
     * are mapped at once through the current secondaryMatrix.
     */
    public void initPoints(int left, int top, int right, int bottom) {
        srcTopLeft[0] = left;
        srcTopLeft[1] = top;
        srcTopRight[0] = right;
        srcTopRight[1] = top;
        srcBottomLeft[0] = left;
        srcBottomLeft[1] = bottom;
        srcBottomRight[0] = right;
        srcBottomRight[1] = bottom;
        srcCenter[0] = (left + right) * 0.5f;
        srcCenter[1] = (top + bottom) * 0.5f;
        updatePoints();
    }

    public void setStartHandleRect(RectF startHandleRect) {
        this.startHandleRect = startHandleRect;
    }

    /**
     * Mirrors vertically over 300 ms: yScale runs 1, 0, -1 as the fraction goes 0, 0.5, 1. The
     * scale is applied in source space about srcCenter, before the snapshot transform. Only matrix
     * changes, so the corner points and secondaryMatrix keep their pre-flip values.
     */
    public void animateFlipY(final View view) {
        if (animating) return;
        final Matrix startMatrix = new Matrix(matrix);
        final Matrix fm = new Matrix();
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(300);
        va.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float yScale = 1 - 2 * progress;
            fm.setScale(1, yScale, srcCenter[0], srcCenter[1]);
            fm.postConcat(startMatrix);
            matrix.set(fm);
            if (view != null) {
                view.invalidate();
            }
        });
        va.addListener(new FlagRestoreListener(this));
        va.start();
        animating = true;
    }

    /**
     * Hit test against the mapped quad. The touch point and bottomRight are both rotated about
     * topLeft by the angle GeometryUtils.angleBetween gives for bottomLeft, (topLeft.x,
     * bottomLeft.y) and topLeft. The point must then lie between topLeft and the rotated
     * bottomRight on each axis.
     */
    public boolean contains(float x, float y) {
        float angle = GeometryUtils.angleBetween(bottomLeft, new float[]{topLeft[0], bottomLeft[1]}, topLeft);

        Matrix tmpMatrix = new Matrix();
        tmpMatrix.postRotate(angle, topLeft[0], topLeft[1]);

        float[] clickedPoint = new float[]{x, y};
        tmpMatrix.mapPoints(clickedPoint);

        // Copied so that mapPoints does not overwrite the live bottomRight array.
        float[] bottomRightCpy = new float[2];
        bottomRightCpy[0] = bottomRight[0];
        bottomRightCpy[1] = bottomRight[1];

        tmpMatrix.mapPoints(bottomRightCpy);

        // Each axis accepts either ordering of the two bounds, so a box whose rotated corner lies
        // above or left of topLeft still tests as inside.
        if (((clickedPoint[0] >= topLeft[0] && clickedPoint[0] <= bottomRightCpy[0])
                || (clickedPoint[0] >= bottomRightCpy[0] && clickedPoint[0] <= topLeft[0]))
                && ((clickedPoint[1] >= topLeft[1] && clickedPoint[1] <= bottomRightCpy[1])
                || (clickedPoint[1] >= bottomRightCpy[1] && clickedPoint[1] <= topLeft[1]))) {
            return true;
        }
        return false;
    }

    public float[] getCenter() {
        return center;
    }

    /**
     * Left-edge length between the mapped topLeft and bottomLeft, so it reflects secondaryMatrix
     * but not the flip applied to matrix alone.
     */
    public float getHeight() {
        return GeometryUtils.arrayDistance(topLeft, bottomLeft);
    }

    /**
     * Scales about the current centre, which therefore stays put, then refreshes the corners.
     */
    public void scale(float sx, float sy) {
        matrix.postScale(sx, sy, center[0], center[1]);
        secondaryMatrix.postScale(sx, sy, center[0], center[1]);
        updatePoints();
    }

    /**
     * Grows from 1 to scale over 150 ms. The frame factor is 1 + (scale - 1) * fraction, so scale
     * 2 at fraction 0.5 gives 1.5, applied to the snapshot rather than compounded.
     */
    public void animateScale(final float scale, final View view) {
        if (animating) return;
        final Matrix startMatrix = new Matrix(matrix);
        final Matrix startSecondary = new Matrix(secondaryMatrix);
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(150);
        va.addUpdateListener(animation -> {
            float percent = animation.getAnimatedFraction();
            secondaryMatrix.set(startSecondary);
            matrix.set(startMatrix);
            float sx = 1 + (scale - 1) * percent;
            secondaryMatrix.postScale(sx, sx, center[0], center[1]);
            matrix.postScale(sx, sx, center[0], center[1]);
            updatePoints();
            if (view != null) {
                view.invalidate();
            }
        });
        va.addListener(new FlagClearingListener(this));
        va.start();
        animating = true;
    }

    public void setEndHandleRect(RectF endHandleRect) {
        this.endHandleRect = endHandleRect;
    }

    /**
     * Horizontal counterpart of animateFlipY, with the same 1 to -1 ramp on the x axis about
     * srcCenter; it also changes only matrix.
     */
    public void animateFlipX(final View view) {
        if (animating) return;
        final Matrix startMatrix = new Matrix(matrix);
        final Matrix fm = new Matrix();
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(300);
        va.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float xScale = 1 - 2 * progress;
            fm.setScale(xScale, 1, srcCenter[0], srcCenter[1]);
            fm.postConcat(startMatrix);
            matrix.set(fm);
            if (view != null) {
                view.invalidate();
            }
        });
        va.addListener(new FlagUnlockListener(this));
        va.start();
        animating = true;
    }

    /**
     * Immediate shift of both matrices; like rotate and scale, it does not check the animating
     * flag.
     */
    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        secondaryMatrix.postTranslate(dx, dy);
        updatePoints();
    }

    public float[] getBottomLeft() {
        return bottomLeft;
    }

    public float[] getTopLeft() {
        return topLeft;
    }

    public float getWidth() {
        return GeometryUtils.arrayDistance(topLeft, topRight);
    }

    public float[] getTopRight() {
        return topRight;
    }

    public float[] getBottomRight() {
        return bottomRight;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public RectF getEndHandleRect() {
        return endHandleRect;
    }

    public void rotate(float degrees) {
        matrix.postRotate(degrees, center[0], center[1]);
        secondaryMatrix.postRotate(degrees, center[0], center[1]);
        updatePoints();
    }

    public RectF getStartHandleRect() {
        return startHandleRect;
    }

    /**
     * Returns both matrices to identity, so the corners map back to the initPoints rectangle.
     */
    public void reset() {
        matrix.set(new Matrix());
        secondaryMatrix.set(new Matrix());
        updatePoints();
    }

    /**
     * Must run after any change to secondaryMatrix or to the source points; otherwise the corner
     * getters, contains and the rotate and scale pivots go stale.
     */
    public void updatePoints(){
        secondaryMatrix.mapPoints(topLeft, srcTopLeft);
        secondaryMatrix.mapPoints(topRight, srcTopRight);
        secondaryMatrix.mapPoints(bottomLeft, srcBottomLeft);
        secondaryMatrix.mapPoints(bottomRight, srcBottomRight);
        secondaryMatrix.mapPoints(center, srcCenter);
    }
}
