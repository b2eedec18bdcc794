/*
 * Shows one bitmap as a movable sticker. draw paints it through the StickerTransform held in a
 * FreestyleState, adds an outline frame, adds two corner handle bitmaps when the sticker is
 * selected, and adds a dashed centre cross while a rotation sits near a right angle. handleTouch
 * drags the body with one finger, scales and rotates with two fingers or the bottom-right handle,
 * and snaps the rotation on release; taps go to a TapListener. applyFilters passes the source
 * bitmap and the filters made by the overlay and effect resources to the gpuimage classes, then
 * hands the returned bitmap to setBitmap, which refits the transform and invalidates the host
 * View.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.GeometryUtils;

public class FreestyleView implements Transformable {
    /**
     * Frame stroke width in dp, which the constructor converts to pixels; changing it only affects
     * views constructed afterwards.
     */
    public static int dpInset = 3;
    /**
     * Dash length and gap of the centre cross, in pixels; both are static and every constructor
     * reassigns them, so all instances share the values of the most recently built one.
     */
    private static int gridSpacing;
    private static int gridLength;
    private FreestyleState state;


    private Bitmap startHandle;
    private Bitmap endHandle;
    private boolean showGrid;
    private int minCropSize;
    private int viewHeight;
    private int viewWidth;
    private View view;
    private Paint bitmapPaint;
    private Paint framePaint;
    private Paint gridPaint;
    /**
     * Previous single-pointer position, used as the baseline for drag deltas and for the
     * end-handle rotation angle.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * A zero in lastScaleDistance or lastAngle means there is no baseline yet, so the next move
     * only records a sample instead of scaling or rotating.
     */
    private float lastScaleDistance;
    private float lastAngle;
    private boolean touchingStartHandle;
    private boolean touchingEndHandle;
    private boolean touchingBody;
    private int handleSize;
    /**
     * Set when a second finger lifts, so that the first move of the remaining finger does not jump
     * the sticker; that finger's position differs from lastTouchX/Y.
     */
    private boolean skipNextMove = false;

    private Context context;
    private GestureDetector gestureDetector;
    private TapListener listener;
    private Bitmap resultBitmap;
    private FilterRes overlay;
    private GpuEffect effectFilter;

    public FreestyleView(Context context, View view) {
        this.context = context;
        this.view = view;
        this.state = new FreestyleState();
        this.state.setTransform(new StickerTransform());
        this.state.setColor(Color.WHITE);

        this.state.setStrokeWidth(DensityUtil.dpToPx(context, dpInset));
        this.state.setPath(new Path());


        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);

        this.gestureDetector = new GestureDetector(context, new TapGestureListener());

        // grid lines
        this.gridPaint = new Paint();
        this.gridPaint.setColor(Color.WHITE);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(DensityUtil.dpToPx(context, 2));

        // frame / handles
        this.framePaint = new Paint();
        this.framePaint.setAntiAlias(true);
        this.framePaint.setDither(true);
        this.framePaint.setColor(this.state.getColor());
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(this.state.getStrokeWidth());

        gridLength = DensityUtil.dpToPx(context, 5);
        gridSpacing = DensityUtil.dpToPx(context, 5);
    }

    /**
     * Measures the angle at the vertex between ray1 and the point (2 * vertexX, vertexY), which
     * lies on the vertex's horizontal line. With two fingers this gives the direction of the
     * second finger around the first, and the change between samples is the rotation.
     */
    private float angleAt(float vertexX, float vertexY, float ray1X, float ray1Y) {
        float[] vertex = {vertexX, vertexY};
        float[] ray1 = {ray1X, ray1Y};
        float[] ray2 = {vertexX * 2, vertexY};

        return GeometryUtils.angleBetween(ray2, ray1, vertex);
    }

    /**
     * This version passes ray1 before ray2 to angleBetween, the reverse of the four-argument
     * version.
     */
    private float angleAt(float vertexX, float vertexY, float ray1X, float ray1Y, float ray2X, float ray2Y) {
        float[] vertex = {vertexX, vertexY};
        float[] ray1 = {ray1X, ray1Y};
        float[] ray2 = {ray2X, ray2Y};

        return GeometryUtils.angleBetween(ray1, ray2, vertex);
    }

    private float distance(float aX, float aY, float bX, float bY) {
        float xs = aX - bX;
        float ys = aY - bY;
        return (float) Math.sqrt(xs * xs + ys * ys);
    }

    /**
     * Outlines the quadrilateral formed by the transform's four corners, so the frame follows
     * rotation and scale; the shared Path is reset first so segments from earlier frames do not
     * accumulate.
     */
    private void drawSelectionFrame(Canvas canvas) {
        StickerTransform transform = this.state.getTransform();

        float[] topLeft = transform.getTopLeft();
        float[] bottomLeft = transform.getBottomLeft();
        float[] topRight = transform.getTopRight();
        float[] bottomRight = transform.getBottomRight();

        Path p = this.state.getPath();

        p.reset();
        p.moveTo(topLeft[0], topLeft[1]);
        p.lineTo(topRight[0], topRight[1]);
        p.lineTo(bottomRight[0], bottomRight[1]);
        p.lineTo(bottomLeft[0], bottomLeft[1]);
        p.lineTo(topLeft[0], topLeft[1]);
        p.close();

        canvas.drawPath(p, this.framePaint);
    }

    private void drawHandles(Canvas canvas) {
        StickerTransform transform = this.state.getTransform();

        float[] topLeft = transform.getTopLeft();
        float[] bottomRight = transform.getBottomRight();


        // Each handle is a handleSize square centred on its corner. For handleSize 40 and a
        // top-left corner at (100, 50), half is 20 and the rect is (80, 30, 120, 70).
        float left = topLeft[0] - (this.handleSize >> 1);
        float top = topLeft[1] - (this.handleSize >> 1);
        float right = left + this.handleSize;
        float bottom = top + this.handleSize;

        RectF startRect = transform.getStartHandleRect();

        // The rects are created lazily and stored on the transform, so handleTouch can only
        // hit-test them after a draw while selected; before that they are null and the checks
        // there skip them.
        if (startRect == null) {
            startRect = new RectF();
            transform.setStartHandleRect(startRect);
        }

        startRect.set(left, top, right, bottom);

        canvas.drawBitmap(this.startHandle, null, startRect, null);

        left = bottomRight[0] - (this.handleSize >> 1);
        top = bottomRight[1] - (this.handleSize >> 1);
        right = left + this.handleSize;
        bottom = top + this.handleSize;

        RectF endRect = transform.getEndHandleRect();

        if (endRect == null) {
            endRect = new RectF();
            transform.setEndHandleRect(endRect);
        }

        endRect.set(left, top, right, bottom);

        canvas.drawBitmap(this.endHandle, null, endRect, null);
    }

    /**
     * Requires a canvas bitmap; resets the transform's points to the bitmap's full size at the
     * origin.
     */
    private void fitToBitmap() {
        StickerTransform transform = this.state.getTransform();
        Bitmap bmp = this.state.getCanvasBitmap();

        transform.initPoints(0, 0, bmp.getWidth(), bmp.getHeight());
    }

    // snaps the rotation to the nearest multiple of 90 degrees when it is within 2.2 degrees of it
    private void snapRotation() {
        StickerTransform t = this.state.getTransform();
        float tmpAngle = 0;

        // The angle is taken at the centre, between the horizontal and the midpoint of the right
        // edge, so it reflects the sticker's rotation.
        float[] anchor = t.getCenter();
        float[] right = GeometryUtils.midpoint(t.getTopRight(), t.getBottomRight());

        float angle = angleAt(anchor[0], anchor[1], anchor[0] * 2, anchor[1], right[0], right[1]);

        if (!(angle < -360 || angle > 360)) {
            // For an angle of 88.5, |90 - 88.5| = 1.5 < 2.2, so tmpAngle is 1.5 and the sticker is
            // rotated onto 90; at 85 no band matches and nothing happens.
            if (Math.abs(0 - angle) < 2.2F) {
                tmpAngle = 0 - angle;
            } else if (Math.abs(90 - angle) < 2.2F) {
                tmpAngle = 90 - angle;
            } else if (Math.abs(180 - angle) < 2.2F) {
                tmpAngle = 180 - angle;
            } else if (Math.abs(270 - angle) < 2.2F) {
                tmpAngle = 270 - angle;
            } else if (Math.abs(360 - angle) < 2.2F) {
                tmpAngle = 360 - angle;
            } else if (Math.abs(-90 - angle) < 2.2F) {
                tmpAngle = -90 - angle;
            } else if (Math.abs(-180 - angle) < 2.2F) {
                tmpAngle = -180 - angle;
            } else if (Math.abs(-270 - angle) < 2.2F) {
                tmpAngle = -270 - angle;
            } else if (Math.abs(-360 - angle) < 2.2F) {
                tmpAngle = -360 - angle;
            }

            // Zero means either no band matched or the angle already sits exactly on a multiple of
            // 90.
            if (tmpAngle == 0) {
                return;
            }
            if (tmpAngle < -360 || tmpAngle > 360) {
                return;
            }
            t.rotate(tmpAngle);
        }
    }

    /**
     * Uses the same angle and the same 2.2 bands as snapRotation but only reports a match.
     * handleTouch stores the result in showGrid, so the cross appears exactly when a snap would
     * happen on release.
     */
    private boolean isAxisAligned() {
        StickerTransform t = this.state.getTransform();

        float[] center = t.getCenter();
        float[] right = GeometryUtils.midpoint(t.getTopRight(), t.getBottomRight());

        float angle = angleAt(center[0], center[1], center[0] * 2, center[1], right[0], right[1]);

        if (angle < -360 || angle > 360) {
            return false;
        }

        if (Math.abs(0 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(90 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(180 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(270 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(360 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(-90 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(-180 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(-270 - angle) < 2.2F) {
            return true;
        } else if (Math.abs(-360 - angle) < 2.2F) {
            return true;
        }

        return false;
    }


    /**
     * Returns without changing anything when no source bitmap has been set. The overlay and effect
     * are both optional, and each non-null one adds its createFilter result through group.a.
     */
    public void applyFilters() {
        Bitmap sources = getState().getSourceBitmap();
        if (sources == null) {
            return;
        }
        jp.co.cyberagent.android.gpuimage.c.n group = new jp.co.cyberagent.android.gpuimage.c.n();
        jp.co.cyberagent.android.gpuimage.c.m filter = group;

        if (overlay != null) {
            group.a(overlay.createFilter(context));
        }
        if (effectFilter != null) {
            group.a(effectFilter.createFilter(context));
        }

        final Bitmap finalRs;
        // When group.o() is false, a_2.a receives the source and either the single entry of
        // group.n() or the whole group; otherwise the source bitmap is reused as is.
        if (!group.o()) {
            finalRs = jp.co.cyberagent.android.gpuimage.d.a_2.a(sources, group.n().size() == 1
                    ? (jp.co.cyberagent.android.gpuimage.c.m) group.n().get(0) : filter);
        }else {
            finalRs = sources;
        }
        // The result reaches setBitmap through AsyncExecutors.postToMain; setBitmap then updates
        // the state and invalidates the host View.
        AsyncExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                setBitmap(finalRs);
            }
        });
    }


    /**
     * Keeps the paint and the state in step; a TRANSPARENT colour makes draw skip the frame
     * altogether.
     */
    public void setLineColor(int lineColor) {
        this.framePaint.setColor(lineColor);
        this.state.setColor(lineColor);
    }

    /**
     * drawHandles uses these bitmaps and this pixel size, so they must be set before the view is
     * drawn while selected.
     */
    public void setHandleBitmaps(Bitmap startHandle, Bitmap endHandle, int handleSize) {
        this.startHandle = startHandle;
        this.endHandle = endHandle;

        this.handleSize = handleSize;
    }

    /**
     * Draws nothing until a canvas bitmap exists. The order is bitmap, frame, handles, then cross,
     * so each layer paints over the one before.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public void draw(Canvas canvas) {

        if (this.state.getCanvasBitmap() == null) {
            return;
        }

        canvas.drawBitmap(this.state.getCanvasBitmap(),
                this.state.getTransform().getMatrix(), bitmapPaint);

        // A zero stroke width or a transparent colour hides the frame.
        if (this.state.getStrokeWidth() > 0 && this.state.getColor() != Color.TRANSPARENT) {
            drawSelectionFrame(canvas);
        }

        if (this.state.isSelected()) {
            drawHandles(canvas);
        }

        // check to show grid lines
        if (this.showGrid) {
            StickerTransform transform = this.state.getTransform();

            float[] center = transform.getCenter();
            float centerX = center[0];
            float centerY = center[1];

            float regionWidth = transform.getWidth();
            float regionHeight = transform.getHeight();

            // The cross spans about three quarters of the sticker. With 15 px dashes and gaps and
            // a width of 400, (300 + 15) / 30 = 10.5 truncates to 10 dashes spanning 10 * 15 + 9 *
            // 15 = 285 px, so left is centerX - 142.5.
            int columns = (int) (((regionWidth * 0.75F) + gridSpacing) /
                    (gridLength + gridSpacing));
            int rows = (int) (((regionHeight * 0.75F) + gridSpacing) /
                    (gridLength + gridSpacing));

            float left = centerX - (((columns * gridLength)
                    + ((columns - 1) * gridSpacing)) * 0.5F);

            // Horizontal dashes run along centerY; the loop below draws the vertical ones along
            // centerX.
            for (int i = 0; i < columns; i++) {
                float x = left + ((gridLength + gridSpacing) * i);
                canvas.drawLine(x, centerY, x + gridLength, centerY, this.gridPaint);
            }

            float top = centerY - (((rows * gridLength)
                    + ((rows - 1) * gridSpacing)) * 0.5F);

            for (int i = 0; i < rows; i++) {
                float y = top + ((gridLength + gridSpacing) * i);
                canvas.drawLine(centerX, y, centerX, y + gridLength, this.gridPaint);
            }
        }


    }

    public void setOverlay(FilterRes filterRes) {
        this.overlay = filterRes;
    }

    public void setEffectFilter(GpuEffect effect) {
        this.effectFilter = effect;
    }

    public void setTapListener(TapListener listener) {
        this.listener = listener;
    }

    /**
     * Records the new view size and, when the size changes, moves the sticker so its centre keeps
     * the same relative position.
     */
    public void layoutChanged(boolean sizeChanged, int left, int top, int right, int bottom) {
        int newWidth = right - left;
        int newHeight = bottom - top;

        if (sizeChanged) {
            // in case the layout width/height changes, move the crop rect if needed
            int oldWidth = this.viewWidth;
            int oldHeight = this.viewHeight;

            // Skipped on the first layout, when the old size is still zero, which also avoids
            // dividing by zero.
            if (oldWidth > 0 && oldHeight > 0) {
                if (newWidth != oldWidth || newHeight != oldHeight) {
                    FreestyleState state = getState();
                    float[] center = state.getTransform().getCenter();

                    float centerX = center[0];
                    float centerY = center[1];

                    // For an old width of 1000, a new width of 800 and a centre x of 500, the new
                    // centre x is 400 and the sticker moves by -100.
                    float newCenterX = (centerX / oldWidth) * newWidth;
                    float newCenterY = (centerY / oldHeight) * newHeight;

                    float translateX = newCenterX - centerX;
                    float translateY = newCenterY - centerY;

                    state.getTransform().translate(translateX, translateY);
                }
            }
        }

        this.viewWidth = newWidth;
        this.viewHeight = newHeight;
    }

    /**
     * Returns true while this view claims the gesture; a false result from ACTION_DOWN means
     * nothing was hit.
     */
    public boolean handleTouch(MotionEvent event) {
        StickerTransform transform = this.state.getTransform();

        // The detector must see the event before the switch: onSingleTapUp fires during ACTION_UP
        // and reads the touching flags, which the ACTION_UP case below then clears.
        this.gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.touchingStartHandle = false;
                this.touchingEndHandle = false;
                this.touchingBody = false;
                this.skipNextMove = false;
                this.lastScaleDistance = 0;
                this.lastAngle = 0;

                // A visible cross means the last rotation ended near a right angle, so the release
                // snaps it there.
                if (this.showGrid) {
                    snapRotation();
                    this.showGrid = false;
                }

                return false;
            }

            case MotionEvent.ACTION_DOWN: {
                this.touchingStartHandle = false;
                this.touchingEndHandle = false;
                this.touchingBody = false;
                this.skipNextMove = false;
                this.lastScaleDistance = 0;
                this.lastAngle = 0;

                float eventX = event.getX();
                this.lastTouchX = eventX;

                float eventY = event.getY();
                this.lastTouchY = eventY;

                // Handles only count when the sticker is selected; if both rects contain the
                // point, the start handle wins.
                if (this.state.isSelected()) {
                    if ((transform.getStartHandleRect() != null) &&
                            (transform.getStartHandleRect().contains(eventX, eventY))) {
                        this.touchingStartHandle = true;
                    } else if ((transform.getEndHandleRect() != null) &&
                            (transform.getEndHandleRect().contains(eventX, eventY))) {
                        this.touchingEndHandle = true;
                    }
                }

                // The body is tested separately, so a press on a handle inside the sticker can set
                // both flags.
                if (transform.contains(eventX, eventY)) {
                    this.touchingBody = true;
                }

                return this.touchingBody || this.touchingStartHandle || this.touchingEndHandle;
            }

            // Resets the scale and angle baselines so the next two-finger sample starts fresh
            // instead of comparing against the old pair.
            case MotionEvent.ACTION_POINTER_UP: {
                this.skipNextMove = true;
                this.lastScaleDistance = 0;
                this.lastAngle = 0;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!this.state.isSelected()) {
                    return false;
                }

                // Dragging the end handle scales by the change in distance from the centre and
                // rotates by the angle swept around it. The start handle has no drag case and only
                // feeds the tap listener.
                if (this.touchingEndHandle) {
                    float x = event.getX();
                    float y = event.getY();

                    float[] p1 = {this.lastTouchX, this.lastTouchY};
                    float[] p2 = {x, y};

                    float[] center = getState().getTransform().getCenter();
                    float angle = GeometryUtils.angleBetween(p1, p2, center);

                    float scale = distance(x, y, center[0], center[1]);


                    // The first move only records the distance; moving from 100 to 120 px from the
                    // centre then scales by 1.2.
                    if ((this.lastScaleDistance > 0) && (scale > 0)) {
                        float sc = scale / this.lastScaleDistance;
                        this.state.getTransform().scale(sc, sc);
                    }

                    // Angles outside -360..360 are ignored, and each accepted rotation refreshes
                    // showGrid.
                    if (angle >= -360 && angle <= 360) {
                        this.state.getTransform().rotate(angle);
                        this.showGrid = isAxisAligned();
                    }

                    this.lastScaleDistance = scale;
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                } else if (event.getPointerCount() > 1) {

                    // Calculate the distance between the fingers
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);

                    // Only the first two pointers are read, so extra fingers have no effect.
                    float scale = distance(x1, y1, x2, y2);
                    float angle = angleAt(x1, y1, x2, y2);

                    // Scale uses the ratio of finger spreads; going from 200 to 150 px shrinks the
                    // sticker by 0.75.
                    if (this.lastScaleDistance > 0) {
                        float sc = scale / this.lastScaleDistance;
                        this.state.getTransform().scale(sc, sc);
                    }

                    // Rotation is the change in angle since the last sample. An angle of exactly
                    // zero is treated as no baseline, so that step is skipped.
                    if (this.lastAngle != 0) {
                        this.state.getTransform().rotate(angle - this.lastAngle);
                        this.showGrid = isAxisAligned();
                    }

                    this.lastScaleDistance = scale;
                    this.lastAngle = angle;

                    return true;
                } else {
                    // A single finger that started outside the body consumes the event without
                    // moving anything.
                    if (!this.touchingBody) {
                        return true;
                    }

                    float x = event.getX();
                    float y = event.getY();

                    // The sample taken after a second finger lifts only refreshes the baseline.
                    if (this.skipNextMove) {
                        this.skipNextMove = false;
                    } else {
                        float translateX = x - this.lastTouchX;
                        float translateY = y - this.lastTouchY;

                        this.state.getTransform().translate(translateX, translateY);
                    }

                    this.lastTouchX = x;
                    this.lastTouchY = y;
                }

                return true;
            }

        }

        return false;
    }

    public FilterRes getOverlay() {
        return overlay;
    }


    public void setLineWidth(int lineWidth) {
        this.framePaint.setStrokeWidth(lineWidth);
        this.state.setStrokeWidth(lineWidth);
    }

    /**
     * The first bitmap fits the transform to its size. A later bitmap of the same size keeps the
     * transform, while a size change refits it and then moves it back to the previous centre.
     */
    public void setBitmap(@NonNull Bitmap bitmap) {
        Bitmap old = this.state.getCanvasBitmap();
        if (old == null) {
            this.state.setCanvasBitmap(bitmap);
            fitToBitmap();
        } else {
            int oldWidth = old.getWidth();
            int oldHeight = old.getHeight();

            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();

            this.state.setCanvasBitmap(bitmap);

            if ((oldWidth != newWidth) || (oldHeight != newHeight)) {
                StickerTransform t = this.state.getTransform();

                float[] center = t.getCenter();
                float centerX = center[0];
                float centerY = center[1];

                // The centre is read before fitToBitmap and again after it, so the translation
                // cancels any shift the refit caused.
                fitToBitmap();

                center = t.getCenter();
                float translateX = centerX - center[0];
                float translateY = centerY - center[1];

                t.translate(translateX, translateY);
            }
        }

        // Invalidates in every case, so the host View redraws with the new bitmap.
        this.view.invalidate();
    }

    public FreestyleState getState() {
        return this.state;
    }


    public void setMinCropSize(int minCropSize) {
        this.minCropSize = minCropSize;
    }

    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    public GpuEffect getEffectFilter() {
        return effectFilter;
    }

    public void setOriginalBitmap(@NonNull Bitmap bitmap) {
        this.state.setSourceBitmap(bitmap);
    }

    public int getMinCropSize() {
        return this.minCropSize;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * Callbacks raised from single taps on the sticker.
     */
    public interface TapListener {
        void onBodyTapped(FreestyleView cv);

        void onHandleTapped(FreestyleView cv);
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            // A tap on the start handle takes priority over a tap on the body; a tap on the end
            // handle alone reports nothing.
            if (FreestyleView.this.listener != null) {
                if (FreestyleView.this.touchingStartHandle) {
                    FreestyleView.this.listener.onHandleTapped(FreestyleView.this);
                } else if (FreestyleView.this.touchingBody) {
                    FreestyleView.this.listener.onBodyTapped(FreestyleView.this);
                }
            }

            return true;
        }
    }
}
