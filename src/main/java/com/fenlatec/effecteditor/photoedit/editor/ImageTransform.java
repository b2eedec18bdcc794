/*
 * Keeps an image's geometry: an axis-aligned source rectangle, a drawing matrix, a base matrix,
 * and the four corners and the center mapped into view space. rotate, scale and translate apply
 * the same post-operation to both matrices and then call updatePoints, so the corners follow the
 * base matrix; animateFlip changes only the drawing matrix. The editor view stores the handle
 * rectangles here and reads them back for hit tests. The getters return the live arrays, which
 * change with every later transform.
 */
package com.fenlatec.effecteditor.photoedit.editor;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.fenlatec.effecteditor.photoedit.layout.VectorMath;

public class ImageTransform {

    private RectF firstHandleBounds;
    private RectF secondHandleBounds;
    private RectF thirdHandleBounds;
    /**
     * Passed to Canvas.drawBitmap; it also carries the animated flip.
     */
    private Matrix matrix;
    /**
     * Drives the corner and center positions and never gets the flip; mirroring about the source
     * center maps the rectangle onto itself, so the outline stays the same.
     */
    private Matrix baseMatrix;
    /**
     * Set once a flip starts; while it is true, animateFlip returns at once.
     */
    boolean animating;

    // the axis-aligned corners of the document
    private float sourceCorner1[];
    private float sourceCorner2[];
    private float sourceCorner3[];
    private float sourceCorner4[];
    private float sourceCenter[];

    // the transformed corners
    private float corner1[];
    private float corner2[];
    private float corner3[];
    private float corner4[];
    private float center[];

    public ImageTransform() {
        this.matrix = new Matrix();
        this.baseMatrix = new Matrix();
        this.sourceCorner1 = new float[2];
        this.sourceCorner2 = new float[2];
        this.sourceCorner3 = new float[2];
        this.sourceCorner4 = new float[2];
        this.sourceCenter = new float[2];

        this.corner1 = new float[2];
        this.corner2 = new float[2];
        this.corner3 = new float[2];
        this.corner4 = new float[2];
        this.center = new float[2];
    }

    /**
     * Rotates the transform around its center point.
     *
     * @param degrees the degrees to rotate
     */
    public void rotate(float degrees) {
        // Pivots on the current transformed center, and as a post-rotation it applies after
        // everything earlier, so the image turns in place on screen.
        matrix.postRotate(degrees, center[0], center[1]);
        baseMatrix.postRotate(degrees, center[0], center[1]);
        updatePoints();
    }

    /**
     * Reset and set the axis-aligned boundaries of this image.
     *
     * @param l left
     * @param t top
     * @param r right
     * @param b bottom
     */
    public void setBounds(int l, int t, int r, int b) {

        // The chained assignments write the raw rectangle into both arrays; updatePoints then
        // overwrites the mapped corners through baseMatrix, which is not reset here.
        corner1[0] = sourceCorner1[0] = l;
        corner1[1] = sourceCorner1[1] = t;
        corner2[0] = sourceCorner2[0] = r;
        corner2[1] = sourceCorner2[1] = t;
        corner3[0] = sourceCorner3[0] = l;
        corner3[1] = sourceCorner3[1] = b;
        corner4[0] = sourceCorner4[0] = r;
        corner4[1] = sourceCorner4[1] = b;

        // Bounds 0,0,200,100 give a source center of 100,50.
        sourceCenter[0] = (l + r) * 0.5f;
        sourceCenter[1] = (t + b) * 0.5f;

        updatePoints();
    }

    void setFirstHandleBounds(RectF bounds) {
        firstHandleBounds = bounds;
    }

    /**
     * Flips this image horizontally using an animation.
     *
     * @param view the View to invalidate as the animation progresses
     */
    public void animateFlip(final View view) {
        if (animating) {
            return;
        }
        // Captures the matrix at the start so that each frame is rebuilt from it rather than
        // compounding earlier frames.
        final Matrix startFlipAnimationMatrix = new Matrix(matrix);
        final Matrix flipMatrix = new Matrix();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    // xScale is 1 at the start, 0 halfway, where the image collapses to a line,
                    // and -1 at the end; it mirrors about the source center before the captured
                    // matrix applies.
                    float xScale = 1f - a.getAnimatedFraction() * 2;
                    flipMatrix.setScale(xScale, 1f, sourceCenter[0], sourceCenter[1]);
                    flipMatrix.postConcat(startFlipAnimationMatrix);
                    matrix.set(flipMatrix);

                    if (view != null) {
                        view.invalidate();
                    }
                }
            });
        animator.addListener(new TransformAnimationListener(this));
        animator.start();
        animating = true;
    }

    /**
     * Measures at corner1 the angle between the edge towards corner3 and a vertical line through
     * corner1, and rotates the point and a copy of corner4 about corner1 by that angle. It then
     * tests the point against the axis-aligned box between corner1 and the rotated corner4.
     */
    public boolean containsPoint(float x, float y) {
        final float[] corner3 = this.corner3;
        final float[] corner1 = this.corner1;
        final float angle = VectorMath.angleBetween(corner3,
                new float[]{corner1[0], corner3[1]},
                corner1);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle, corner1[0], corner1[1]);
        float[] dst = new float[]{x, y};
        matrix.mapPoints(dst);
        // Copied because mapPoints writes in place, and the live corner must not change.
        float[] cor4 = new float[] {this.corner4[0], this.corner4[1]};
        matrix.mapPoints(cor4);
        float dstX = dst[0], dstY = dst[1], leftX, rightX, topY, botY;

        leftX = corner1[0];
        rightX = cor4[0];
        topY = corner1[1];
        botY = cor4[1];
        // Each axis accepts either order of its bounds, so the test holds whichever side of
        // corner1 the rotated corner4 lands on.
        if (((dstX >= leftX && dstX <= rightX) || (dstX >= rightX && dstX <= leftX)) &&
                ((dstY >= topY && dstY <= botY) || (dstY >= botY && dstY <= topY))) {
            return true;
        }
        return false;
    }

    /**
     * Gets the transformed center point of the document.
     *
     * @return an array containing the coordinates of the center point
     */
    public float[] getCenter() {
        return center;
    }

    public float[] getCorner3() {
        return corner3;
    }

    public float[] getCorner1() {
        return corner1;
    }

    public float[] getCorner4() {
        return corner4;
    }

    public float[] getCorner2() {
        return corner2;
    }

    /**
     * Length of the corner1–corner2 edge in view pixels, so it grows with scale.
     */
    public float getWidth() {
        return VectorMath.distance(corner1, corner2);
    }

    /**
     * Must run after every baseMatrix change; rotate, translate, scale and setBounds each call it.
     */
    public void updatePoints() {
        baseMatrix.mapPoints(corner1, sourceCorner1);
        baseMatrix.mapPoints(corner2, sourceCorner2);
        baseMatrix.mapPoints(corner3, sourceCorner3);
        baseMatrix.mapPoints(corner4, sourceCorner4);

        baseMatrix.mapPoints(center, sourceCenter);
    }

    public float getDiagonal() {
        return VectorMath.distance(corner1, corner4);
    }

    /**
     * Translates the image.
     */
    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        baseMatrix.postTranslate(dx, dy);
        updatePoints();
    }

    void setSecondHandleBounds(RectF bounds) {
        this.secondHandleBounds = bounds;
    }

    public RectF getFirstHandleBounds() {
        return firstHandleBounds;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Scales the image around its center point.
     */
    public void scale(float sx, float sy) {
        matrix.postScale(sx, sy, center[0], center[1]);
        baseMatrix.postScale(sx, sy, center[0], center[1]);
        updatePoints();
    }

    public RectF getThirdHandleBounds() {
        return thirdHandleBounds;
    }

    void setThirdHandleBounds(RectF thirdHandleBounds) {
        this.thirdHandleBounds = thirdHandleBounds;
    }

    public RectF getSecondHandleBounds() {
        return secondHandleBounds;
    }

}
