/*
 * Renders a bitmap through an ImageTransform and turns touch input into translate, rotate and
 * scale operations on that transform, which lives in the EditorState exposed by getEditorState. A
 * host passes layout, draw and touch calls in. draw paints the bitmap, and while the state is
 * selected it also paints the outline and three corner handle icons, storing their hit rectangles
 * on the transform for the next ACTION_DOWN in onTouchEvent to test. Between events, touch
 * handling keeps its progress in the touched flags and the last position, angle and distance
 * fields, and a nested GestureDetector listener turns taps on handles or content into listener
 * callbacks. When a rotation comes near a multiple of 90 degrees a center crosshair is drawn, and
 * lifting the finger snaps the rotation to that multiple.
 */
package com.fenlatec.effecteditor.photoedit.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.layout.VectorMath;
import com.fenlatec.effecteditor.photoedit.libtext.R;

/**
 * Draws an image onto a canvas and lets the user translate, rotate, and scale it.
 */

public class ImageEditorView implements EditorTarget {

    /**
     * Anti-aliases and dithers the bitmap, which is drawn through a matrix that may scale and
     * rotate it.
     */
    private Paint bitmapPaint;

    /**
     * Holds the bitmap, the selection flag and the ImageTransform; the constructor puts a fresh
     * transform into it, so the getTransform calls below always have one to work on.
     */
    private EditorState editorState;
    private GestureDetector gestureDetector;

    // view dimensions
    private int viewWidth;
    private int viewHeight;

    // touch event tracking
    private boolean touchedFirstHandle;
    private boolean touchedSecondHandle;
    private boolean touchedThirdHandle;
    private boolean touchedContent;
    /**
     * Position from the previous single-finger event; for a second-handle drag it is also the arm
     * the next rotation angle is measured from.
     */
    private float lastX;
    private float lastY;
    /**
     * lastAngle and lastDistance use 0 to mean no baseline yet, so the first move after a reset
     * only records values and applies no scale or rotation.
     */
    private float lastAngle;
    private float lastDistance;

    // bounding box
    private Paint outlinePaint;
    private Path outlinePath;
    private int outlineWidth;
    private int outlineColor;

    // handles
    private Bitmap firstIcon;
    private Bitmap secondIcon;
    private Bitmap thirdIcon;
    private int iconSize;

    // grid
    private Paint gridPaint;
    private boolean showGrid;
    /**
     * Static, so all views share these tick sizes and each constructor call overwrites them for
     * every instance.
     */
    private static int tickSize;
    private static int tickGap;

    // external listeners
    private OnFirstHandleTapListener onFirstHandleTapListener;
    private OnDoubleTapListener onDoubleTapListener;
    private OnThirdHandleTapListener handleTapListener;
    private OnContentTapListener contentTapListener;

    // Set when a finger is lifted during multitouch, so that the next
    // single-finger move does not cause a jump.
    private boolean skipNextMove = false;

    /**
     * Converts the grid stroke, tick length, tick gap and outline width from dp to pixels for this
     * context; the outline paint itself is built later by initOutline.
     */
    public ImageEditorView(Context context) {
        this.editorState = new EditorState();
        editorState.setTransform(new ImageTransform());
        this.bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
        gridPaint = new Paint();
        gridPaint.setColor(0xffffffff);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DensityUtils.dpToPx(context, 2.0F));
        tickSize = DensityUtils.dpToPx(context, 5.0F);
        tickGap = DensityUtils.dpToPx(context, 5.0F);
        // outline
        outlineWidth = DensityUtils.dpToPx(context, 1.0F);
        outlineColor = context.getResources().getColor(R.color.white);
    }

    /** Returns the angle that the provided vector makes with the x-axis. */
    private float computeAngle(float x, float y, float touchedX, float touchedY) {
        // onTouchEvent rotates by the change in this value between moves, never by the value
        // itself, so only its difference across two events matters.
        return VectorMath.angleBetween(new float[]{x * 2, y}, new float[]{touchedX, touchedY}, new float[]{x, y});
    }

    /** Returns the angle between the three points. */
    private float computeAngleBetween(float centerX, float centerY,
                                      float fromX, float fromY,
                                      float toX, float toY) {
        // The center goes last because it is the pivot that VectorMath.angleBetween measures
        // around; from and to are the two arm points.
        return VectorMath.angleBetween(new float[] {fromX, fromY},
                new float[] {toX, toY},
                new float[] {centerX, centerY});

    }

    /**
     * Plain Euclidean distance; its ratio between successive moves becomes the scale factor, for
     * both finger spread and handle reach from the center.
     */
    private float distance(float handleX, float handleY, float pivotX, float pivotY) {
        final float deltaX = handleX - pivotX;
        final float deltaY = handleY - pivotY;
        return (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
    }

    /**
     * Resets the transform by fitting it to the bitmap bounds.
     */
    private void fitTransformToBitmap() {
        final ImageTransform transform = editorState.getTransform();
        final Bitmap bitmap = editorState.getBitmap();
        // Reads the bitmap without a null check; setBitmap calls this only after storing one.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Only the source rectangle changes: setBounds maps the new corners through the existing
        // base matrix, so earlier rotation, scale and translation still apply at the new size.
        transform.setBounds(0, 0, w, h);
    }

    private void drawSelection(Canvas canvas) {

        // The path and paint are built on the first draw and reused every frame after.
        initOutline();
        final ImageTransform transform = editorState.getTransform();

        // stroke
        float corner1[] = transform.getCorner1();
        float corner2[] = transform.getCorner2();
        float corner3[] = transform.getCorner3();
        float corner4[] = transform.getCorner4();

        // The path visits corner1, corner2, corner4 and corner3 in that order because setBounds
        // puts them at top-left, top-right, bottom-right and bottom-left of the source rectangle,
        // so it walks the perimeter without crossing itself.
        outlinePath.reset();
        outlinePath.moveTo(corner1[0], corner1[1]);
        outlinePath.lineTo(corner2[0], corner2[1]);
        outlinePath.lineTo(corner4[0], corner4[1]);
        outlinePath.lineTo(corner3[0], corner3[1]);
        outlinePath.lineTo(corner1[0], corner1[1]);
        canvas.drawPath(outlinePath, outlinePaint);

        // first handle
        float left  = corner1[0] - (iconSize >> 1);
        // Each icon is a square of side iconSize centered on its corner; iconSize >> 1 halves it,
        // so with iconSize 48 the square reaches 24 px to each side of corner1.
        float top   = corner1[1] - (iconSize >> 1);
        float right = left + iconSize;
        float bot   = top + iconSize;
        // The hit rectangle is created once, stored on the transform and updated in place each
        // frame; onTouchEvent tests against it, so handles can be hit only after a selected frame
        // has been drawn, and only at the corners as of that draw.
        RectF rect  = transform.getFirstHandleBounds();
        if (rect == null) {
            transform.setFirstHandleBounds(rect = new RectF());
        }
        rect.set(left, top, right, bot);
        canvas.drawBitmap(firstIcon, null, rect, null);

        // second handle
        left        = corner4[0] - (iconSize >> 1);
        // The second handle sits on corner4, diagonally opposite the first; corner2 has no handle.
        top         = corner4[1] - (iconSize >> 1);
        right       = left + iconSize;
        bot         = top + iconSize;
        rect        = transform.getSecondHandleBounds();
        if (rect == null) {
            transform.setSecondHandleBounds(rect = new RectF());
        }
        rect.set(left, top, right, bot);
        canvas.drawBitmap(secondIcon, null, rect, null);

        // third handle
        left        = corner3[0] - (iconSize >> 1);
        top         = corner3[1] - (iconSize >> 1);
        right       = left + iconSize;
        bot         = top + iconSize;
        rect        = transform.getThirdHandleBounds();
        if (rect == null) {
            transform.setThirdHandleBounds(rect = new RectF());
        }
        rect.set(left, top, right, bot);
        canvas.drawBitmap(thirdIcon, null, rect, null);
    }

    private void initOutline() {
        if (outlinePath == null) {
            outlinePath = new Path();
        }
        if (outlinePaint == null) {
            outlinePaint = new Paint();
            outlinePaint.setAntiAlias(true);
            outlinePaint.setDither(true);
            outlinePaint.setColor(outlineColor);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(outlineWidth);
        }
    }

    /**
     * Measures the orientation as the angle at the center between the point (2*centerX, centerY)
     * on the center's horizontal line and the midpoint of the corner2–corner4 edge. If that angle
     * is within 2.2 of a multiple of 90 in [-360, 360], it rotates by the gap: an angle of 88.5
     * matches 90 and gives amount 1.5.
     */
    private void snapRotation() {
        final ImageTransform transform = getEditorState().getTransform();
        final float[] center = transform.getCenter();
        final float topX = center[0];
        final float topY = center[1];
        float[] tempCorners = VectorMath.midpoint(transform.getCorner2(), transform.getCorner4());
        final float fromX = tempCorners[0];
        final float fromY = tempCorners[1];
        final float toX = center[0] * 2;
        final float toY = center[1];

        // The reference point is passed as from and the edge midpoint as to, the same order
        // isAngleSnapped uses, so the two agree on sign.
        float angle = computeAngleBetween(topX, topY, toX, toY, fromX, fromY);

        float amount = 0;
        // The range test also rejects NaN, because any comparison with NaN is false. Targets are
        // 90 apart and the threshold is 2.2, so at most one branch can match.
        if (angle >= -360 && angle <= 360) {
            float SNAP_THRESHOLD = 2.2f;
            if (Math.abs(0 - angle) < SNAP_THRESHOLD) {
                amount = 0 - angle;
            } else if (Math.abs(90 - angle) < SNAP_THRESHOLD) {
                amount = 90 - angle;
            } else if (Math.abs(180 - angle) < SNAP_THRESHOLD) {
                amount = 180 - angle;
            } else if (Math.abs(270 - angle) < SNAP_THRESHOLD) {
                amount = 270 - angle;
            } else if (Math.abs(360 - angle) < SNAP_THRESHOLD) {
                amount = 360 - angle;
            } else if (Math.abs(-90 - angle) < SNAP_THRESHOLD) {
                amount = -90 - angle;
            } else if (Math.abs(-180 - angle) < SNAP_THRESHOLD) {
                amount = -180 - angle;
            } else if (Math.abs(-270 - angle) < SNAP_THRESHOLD) {
                amount = -270 - angle;
            } else if (Math.abs(-360 - angle) < SNAP_THRESHOLD) {
                amount = -360 - angle;
            }
        }
        // Zero means either that no target matched or that the angle is already exact, and in both
        // cases nothing is rotated.
        if (amount != 0) {
            if (amount >= -360 && amount <= 360) {
                transform.rotate(amount);
            }
        }
    }

    /**
     * Same measurement and threshold as snapRotation, but it does not rotate; keep the two in
     * step, or the grid would show for angles that release does not snap.
     */
    private boolean isAngleSnapped() {
        final ImageTransform transform = getEditorState().getTransform();
        final float[] center = transform.getCenter();
        final float topX = center[0];
        final float topY = center[1];
        float[] tempCorners = VectorMath.midpoint(transform.getCorner2(), transform.getCorner4());
        final float fromX = tempCorners[0];
        final float fromY = tempCorners[1];
        final float toX = center[0] * 2;
        final float toY = center[1];

        float angle = computeAngleBetween(topX, topY, toX, toY, fromX, fromY);

        if (angle >= -360 && angle <= 360) {
            float SNAP_THRESHOLD = 2.2f;
            if (Math.abs(0 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(90 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(180 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(270 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(360 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(-90 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(-180 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(-270 - angle) < SNAP_THRESHOLD) {
                return true;
            } else if (Math.abs(-360 - angle) < SNAP_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    public EditorState getEditorState() {
        return editorState;
    }

    /**
     * For the first bitmap the bounds are fitted to it. A later bitmap of a different size is
     * refitted and moved back to the old center. One of the same size is just swapped in, and the
     * transform is left alone.
     */
    public void setBitmap(@NonNull Bitmap bitmap) {
        Bitmap oldBitmap = editorState.getBitmap();
        if (oldBitmap == null) {
            editorState.setBitmap(bitmap);
            fitTransformToBitmap();
        } else {
            int oldW = oldBitmap.getWidth();
            int oldH = oldBitmap.getHeight();
            int bW = bitmap.getWidth();
            int bH = bitmap.getHeight();

            editorState.setBitmap(bitmap);

            if (oldW != bW || oldH != bH) {
                // the image dimensions have changed, so refit the transform
                // and keep its center where it was
                ImageTransform transform = editorState.getTransform();
                // The center is copied into locals because getCenter returns the transform's live
                // array, which fitTransformToBitmap overwrites. With no rotation or scale,
                // replacing a 100x100 image (center 50,50) with a 200x100 one moves the center to
                // 100,50, and translate(-50, 0) puts it back.
                float[] transformCenter = transform.getCenter();
                float centerX = transformCenter[0];
                float centerY = transformCenter[1];
                fitTransformToBitmap();
                transformCenter = transform.getCenter();
                transform.translate(centerX - transformCenter[0], centerY - transformCenter[1]);
            }
        }
    }

    /**
     * drawSelection draws these at corner1, corner4 and corner3 as iconSize-pixel squares, with no
     * null check on the bitmaps.
     */
    public void setIcons(Bitmap first, Bitmap second, final Bitmap third, int iconSize) {
        firstIcon = first;
        secondIcon = second;
        thirdIcon = third;
        this.iconSize = iconSize;
    }

    /**
     * Draws the bitmap first, then the selection, then the grid on top; nothing at all is drawn
     * until a bitmap is set.
     */
    public void draw(Canvas canvas) {

        if (editorState.getBitmap() == null) {
            return;
        }
        // draw the bitmap
        ImageTransform transform = editorState.getTransform();
        // Uses the drawing matrix, which, unlike the corners, also carries an animated flip.
        canvas.drawBitmap(editorState.getBitmap(), transform.getMatrix(), bitmapPaint);

        // draw the selection box
        if (editorState.isSelected()) {
            drawSelection(canvas);
        }

        // draw the grid
        if (showGrid) {
            transform = getEditorState().getTransform();
            final float[] center = transform.getCenter();
            final float cenX = center[0];
            final float cenY = center[1];
            // Lengths come from the transformed corners, so they include scale; the ticks
            // themselves are axis-aligned lines through the center in view space and do not turn
            // with the image.
            final float totalWidth = transform.getWidth();
            final float totalHeight = VectorMath.distance(transform.getCorner1(), transform.getCorner3());
            // n ticks with n-1 gaps span n*size + (n-1)*gap, so fitting about 75% of the edge
            // gives n = (0.75*len + gap) / (size + gap), truncated. With len 400, size 10 and gap
            // 10 that is (300+10)/20 = 15 ticks spanning 290 px.
            final int totalXticks = (int) (((totalWidth * .75f) + tickGap) / (tickSize + tickGap));
            final int totalYticks = (int) (((totalHeight * .75f) + tickGap) / (tickSize + tickGap));
            // Starts half the span before the center so the dashes are centered; for 15 ticks of
            // 10 with gaps of 10 that is cenX - 145.
            float x = cenX - (((totalXticks * tickSize) + ((totalXticks - 1) * tickGap)) * 0.5f);
            for (int i = 0; i < totalXticks; ++i, x += (tickSize + tickGap)) {
                canvas.drawLine(x, cenY, x + tickSize, cenY, gridPaint);
            }
            float y = cenY - (((totalYticks * tickSize) + ((totalYticks - 1) * tickGap)) * 0.5f);
            for (int i = 0; i < totalYticks; ++i, y += (tickSize + tickGap)) {
                canvas.drawLine(cenX, y, cenX, y + tickSize, gridPaint);
            }
        }
    }

    public void setOnFirstHandleTapListener(OnFirstHandleTapListener listener) {
        this.onFirstHandleTapListener = listener;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.onDoubleTapListener = listener;
    }

    public void setOnThirdHandleTapListener(OnThirdHandleTapListener listener) {
        this.handleTapListener = listener;
    }

    public void setOnContentTapListener(OnContentTapListener listener) {
        this.contentTapListener = listener;
    }

    /**
     * Keeps the image center at the same relative position when the view is resized; the first
     * layout only records the size, because the old size is still 0. Going from width 1000 to 800
     * with center x 500 gives px 400 and a shift of -100.
     */
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        if (changed) {
            int oldWidth = viewWidth;
            int oldHeight = viewHeight;

            if (oldWidth > 0 && oldHeight > 0 && (width != oldWidth || height != oldHeight)) {
                final EditorState editorState = getEditorState();
                float[] center = editorState.getTransform().getCenter();
                float centerX = center[0];
                float centerY = center[1];
                float px = (centerX / oldWidth) * width;
                float py = (centerY / oldHeight) * height;
                editorState.getTransform().translate(px - centerX, py - centerY);
            }
        }
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public boolean onTouchEvent(MotionEvent event) {

        final ImageTransform transform = editorState.getTransform();

        // The detector is fed before the switch so that onSingleTapUp, which it calls while
        // handling ACTION_UP, still sees the touched flags that the ACTION_UP case below clears.
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {
                touchedFirstHandle  = false;
                touchedSecondHandle = false;
                touchedThirdHandle  = false;
                touchedContent      = false;
                skipNextMove        = false;
                lastDistance = lastAngle = 0f;

                lastX           = event.getX();
                lastY           = event.getY();

                // Handles are tested only while selected, in the order first, second, third, so
                // overlapping icons favour the earlier one. Content is tested on its own, so one
                // touch can set both a handle flag and touchedContent.
                if (editorState.isSelected()) {
                    if (transform.getFirstHandleBounds() != null && transform.getFirstHandleBounds().contains(lastX, lastY)) {
                        touchedFirstHandle = true;
                    } else if (transform.getSecondHandleBounds() != null && transform.getSecondHandleBounds().contains(lastX, lastY)) {
                        touchedSecondHandle = true;
                    } else if (transform.getThirdHandleBounds() != null && transform.getThirdHandleBounds().contains(lastX, lastY)) {
                        touchedThirdHandle = true;
                    }
                }
                if (transform.containsPoint(lastX, lastY)) {
                    touchedContent = true;
                }
                // Reports whether the touch hit a handle or the image; the moves that follow act
                // on these flags.
                return touchedFirstHandle || touchedSecondHandle || touchedThirdHandle || touchedContent;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Clears the pinch baselines so a new pinch starts fresh. It also makes the pan
                // branch ignore one move, because lastX/lastY were not updated during the pinch
                // and the remaining finger may be far from them.
                skipNextMove = true;
                lastDistance = lastAngle = 0f;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touchedFirstHandle  = false;
                touchedSecondHandle = false;
                touchedThirdHandle  = false;
                touchedContent      = false;
                skipNextMove = false;
                lastDistance = lastAngle = 0f;
                // The grid is visible only while the angle is within the snap threshold, so
                // release snaps in exactly that case and then hides it.
                if (showGrid) {
                    snapRotation();
                    showGrid = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                // Moves change the transform only while selected; otherwise the event falls
                // through and false is returned.
                if (editorState.isSelected()) {

                    // Takes priority over pinching even when a second finger is down. Rotation is
                    // the angle at the center from the previous touch to this one. Scale is the
                    // ratio of the new to the old distance from the center, so moving from 100 to
                    // 120 px away scales by 1.2.
                    if (touchedSecondHandle) {
                        // rotate and scale the document using the handle at the fourth corner
                        final float touchedX = event.getX();
                        final float touchedY = event.getY();

                        final float angle = VectorMath.angleBetween(
                                new float[] {lastX, lastY},
                                new float[] {touchedX, touchedY},
                                getEditorState().getTransform().getCenter()
                        );
                        final float centre[]    = getEditorState().getTransform().getCenter();
                        final float distance    = distance(touchedX, touchedY, centre[0], centre[1]);
                        if (lastDistance > 0 && distance > 0) {
                            final float scale = distance / lastDistance;
                            editorState.getTransform().scale(scale, scale);
                        }
                        if (angle >= -360 && angle <= 360) {
                            // skip NaN angles
                            editorState.getTransform().rotate(angle);
                            // Shows the grid while the new angle is within the snap threshold;
                            // ACTION_UP then snaps to it.
                            showGrid = isAngleSnapped();
                        }
                        lastDistance        = distance;
                        lastX               = touchedX;
                        lastY               = touchedY;
                    } else if (event.getPointerCount() > 1) {

                        // two-finger scaling and rotation
                        float x1 = event.getX(0);
                        float y1 = event.getY(0);
                        float x2 = event.getX(1);
                        float y2 = event.getY(1);

                        float distance  = distance(x1, y1, x2, y2);
                        float angle     = computeAngle(x1, y1, x2, y2);

                        if (lastDistance > 0) {
                            final float scale = distance / lastDistance;
                            editorState.getTransform().scale(scale, scale);
                        }
                        // A zero lastAngle means no baseline yet; once it is set, each move
                        // rotates by the change in finger angle.
                        if (lastAngle != 0) {
                            editorState.getTransform().rotate(angle - lastAngle);
                            showGrid = isAngleSnapped();
                        }
                        lastDistance = distance;
                        lastAngle = angle;
                    } else {
                        // With one finger and no second-handle drag, the only action is panning,
                        // and only if the down landed on the image; a drag that began on a handle
                        // outside the image does nothing.
                        if (touchedContent) {
                            // panning
                            final float touchedX = event.getX();
                            final float touchedY = event.getY();
                            // Skips exactly one move after a finger lift, but still updates
                            // lastX/lastY below so that the next move has a fresh baseline.
                            if (skipNextMove) {
                                skipNextMove = false;
                            } else {
                                double dx = touchedX - lastX;
                                double dy = touchedY - lastY;
                                editorState.getTransform().translate((float) dx, (float) dy);
                            }
                            lastX = touchedX;
                            lastY = touchedY;
                        }
                    }
                    return true;
                }
                break;
            }
        }

        return false;
    }

    /**
     * Gets taps from the GestureDetector fed in onTouchEvent and forwards them to whichever
     * listeners are set; it reports every tap as handled.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Fires wherever the double tap lands, even off the image.
            if (onDoubleTapListener != null) {
                onDoubleTapListener.onDoubleTap(ImageEditorView.this);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Checked in the order first handle, third handle, content. A tap on the second handle
            // has no callback of its own and is reported as a content tap if it also lay on the
            // image.
            if (touchedFirstHandle) {
                if (onFirstHandleTapListener != null) {
                    onFirstHandleTapListener.onFirstHandleTap(ImageEditorView.this);
                }
            } else if (touchedThirdHandle) {
                if (handleTapListener != null) {
                    handleTapListener.onThirdHandleTap(ImageEditorView.this);
                }
            } else {
                if (touchedContent && contentTapListener != null) {
                    contentTapListener.onContentTap(ImageEditorView.this);
                }
            }
            return true;
        }
    }

    /**
     * Each callback receives the view that raised the tap.
     */
    public interface OnFirstHandleTapListener {
        public void onFirstHandleTap(ImageEditorView view);
    }

    public interface OnDoubleTapListener {
        public void onDoubleTap(ImageEditorView view);
    }

    public interface OnThirdHandleTapListener {
        public void onThirdHandleTap(ImageEditorView view);
    }

    public interface OnContentTapListener {
        public void onContentTap(ImageEditorView view);
    }
}
