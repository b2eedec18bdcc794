/*
 * Edits a cut-out mask by finger painting over an image shown by the PAImageView base.
 * setMaskBitmap must run first: it keeps the given bitmap as an untouched base and makes an
 * editable ARGB_8888 copy with its own canvas. onTouchEvent filters events by touch slop and
 * pointer count, dispatchTouchToListener maps accepted points to 0–1 image coordinates, and
 * handleStroke scales them to mask pixels and draws CutOutPath strokes. Committed strokes feed
 * undo and redo, which rebuild the mask from the base by replaying them, and onDraw lays the mask
 * over the image either as a half-transparent overlay or, in contrast mode, as a DST_IN cut.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.imageview.PAImageView;

import java.util.ArrayList;

public class PACutOutTouchView extends PAImageView {
    /**
     * Platform minimum movement, in pixels, before a single-finger gesture counts as a drag and
     * starts painting.
     */
    private int touchSlop;
    private boolean locked = false;
    /**
     * Set when a move arrives with more than one pointer before a drag began; until the gesture
     * ends every move then goes to the base class instead of painting.
     */
    private boolean multiTouch = false;
    /**
     * True after the first pointer moves past touchSlop from downX/downY; only then are moves and
     * the final up painted.
     */
    private boolean dragging = false;
    private boolean eraser = false;
    private boolean hasEdits;
    private boolean contrastMode;
    private ImageLocation imageLocation;
    private Bitmap maskBitmap;
    /**
     * Mask as given to setMaskBitmap; only read, and used as the starting image whenever strokes
     * are replayed.
     */
    private Bitmap sourceBitmap;
    private Canvas maskCanvas;
    private Paint contrastPaint;
    private Paint overlayPaint;
    private PorterDuffXfermode maskXfermode;

    private float lastX;    // 记录上一次的 x 坐标
    private float lastY;    // 记录上一次的 y 坐标
    private float downX; // 记录上一次的down位置
    private float downY; // 记录上一次的down位置
    /**
     * Committed strokes in drawing order, replayed by redrawStrokes; undo moves the last one to
     * undoneStrokes.
     */
    private ArrayList<CutOutPath> strokes = new ArrayList<>();
    /**
     * Strokes removed by undo, most recent at the end; emptied when a new stroke is committed.
     */
    private ArrayList<CutOutPath> undoneStrokes = new ArrayList<>();

    private Paint strokePaint;  // 画笔
    private CutOutPath path;
    /**
     * Brush size in view pixels; converted to bitmap pixels at each stroke's ACTION_DOWN.
     */
    private int paintWidth;  // 画笔大小
    private int paintColor = Color.RED;
    /**
     * Blur radius in view pixels, converted to bitmap pixels the same way as paintWidth.
     */
    private float paintBlur;

    private OnCutOutTouchListener touchListener;
    private OnDoEnableStatusChangedListener enableListener;

    public PACutOutTouchView(Context context) {
        super(context);
        initPaints();
    }

    public PACutOutTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PACutOutTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 裁剪掉无效透明的部分
     *
     * @param bitmap 源图
     * @param mask   蒙版
     * @return 有效区域的图, 前景是源图，透明的地方是蒙版
     */
    public static Bitmap cropToMask(Bitmap bitmap, Bitmap mask) {
        // Returns null rather than an empty bitmap when either input is missing.
        if (bitmap == null || mask == null) {
            return null;
        }

        // Each bound stays -1 until found. The scans call getPixel per pixel, so a fully
        // transparent mask costs two full passes (left and top) before falling back to the whole
        // mask.
        int left = -1;
        int top = -1;
        int right = -1;
        int bottom = -1;

        // Find left boundary
        for (int x = 0; x < mask.getWidth(); x++) {
            boolean found = false;
            for (int y = 0; y < mask.getHeight(); y++) {
                int alpha = Color.alpha(mask.getPixel(x, y));
                if (alpha > 0) {
                    left = x;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        // Find right boundary
        if (left >= 0) {
            for (int x = mask.getWidth() - 1; x >= 0; x--) {
                boolean found = false;
                for (int y = 0; y < mask.getHeight(); y++) {
                    int alpha = Color.alpha(mask.getPixel(x, y));
                    if (alpha > 0) {
                        right = x;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }

        // Find top boundary
        for (int y = 0; y < mask.getHeight(); y++) {
            boolean found = false;
            for (int x = 0; x < mask.getWidth(); x++) {
                int alpha = Color.alpha(mask.getPixel(x, y));
                if (alpha > 0) {
                    top = y;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        // Find bottom boundary
        if (top >= 0) {
            for (int y = mask.getHeight() - 1; y >= 0; y--) {
                boolean found = false;
                for (int x = 0; x < mask.getWidth(); x++) {
                    int alpha = Color.alpha(mask.getPixel(x, y));
                    if (alpha > 0) {
                        bottom = y;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }

        // Pad the bounding box by 10 px, clamped to the mask; fall back to the whole mask when nothing was found
        if (left >= 0) {
            left -= 10;
            if (left < 0) {
                left = 0;
            }
        } else {
            left = 0;
        }
        if (right >= 0) {
            right += 10;
            if (right > mask.getWidth() - 1) {
                right = mask.getWidth() - 1;
            }
        } else {
            right = mask.getWidth() - 1;
        }
        if (top >= 0) {
            top -= 10;
            if (top < 0) {
                top = 0;
            }
        } else {
            top = 0;
        }

        if (bottom >= 0) {
            bottom += 10;
            if (bottom > mask.getHeight() - 1) {
                bottom = mask.getHeight() - 1;
            }
        } else {
            bottom = mask.getHeight() - 1;
        }

        // Crop bitmap based on bounding box
        Bitmap croppedBitmap = Bitmap.createBitmap(right - left + 1, bottom - top + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Image and mask get the same shift, so both share one origin and pixel (left, top) lands
        // at (0, 0).
        Matrix matrix = new Matrix();
        matrix.postTranslate(-left, -top);
        canvas.drawBitmap(bitmap, matrix, paint);

        // DST_IN keeps the image's pixels scaled by the mask's alpha, so areas the mask leaves
        // transparent become transparent in the result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, matrix, paint);
        paint.setXfermode(null);

        return croppedBitmap;
    }

    /**
     * The same normalized point drives painting first, then the listener, so the listener sees an
     * already updated mask.
     */
    private void dispatchTouchToListener(MotionEvent event) {
        // 把触摸点转换为相对图片的 0-1.0 的值
        float[] position = new float[]{event.getX(), event.getY()};
        toNormalizedCoords(position, position);

        // 绘制 mask
        handleStroke(event, position[0], position[1]);

        // 分发事件
        if (touchListener != null) {
            touchListener.onCutOutTouch(this, event, position[0], position[1]);
        }
    }

    /**
     * Gets 0–1 coordinates and scales them to mask pixels, e.g. 0.5 on a 1200-pixel-wide mask
     * becomes 600. A DOWN alone never commits: a tap, or a gesture that turns multi-touch, sends
     * no UP here, so that path is dropped at the next DOWN.
     */
    private void handleStroke(MotionEvent event, final float x, final float y) {
        float px = x * maskBitmap.getWidth();
        float py = y * maskBitmap.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Width and blur are fixed per stroke and stored on the path, so size or eraser
                // changes affect only the next stroke and replay uses the original values.
                final float realPaintWidth = getRealPaintWidth();
                final float realPaintBlur = getRealPaintBlur();
                strokePaint.setStrokeWidth(realPaintWidth);
                strokePaint.setColor(paintColor);
                strokePaint.setMaskFilter(new BlurMaskFilter(realPaintBlur, BlurMaskFilter.Blur.NORMAL));
                path = new CutOutPath();
                path.setPaintWidth(realPaintWidth);
                path.setPaintBlur(realPaintBlur);
                path.setColor(paintColor);
                lastX = px;
                lastY = py;
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = px;
                lastY = py;
                path.lineTo(lastX, lastY);
                // The whole path so far is redrawn on every move; because strokePaint uses SRC,
                // overlapping redraws replace pixels instead of piling up alpha.
                maskCanvas.drawPath(path, strokePaint);
                hasEdits = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drawn once more, then committed; redo history is dropped since it no longer
                // follows the current strokes.
                maskCanvas.drawPath(path, strokePaint);
                strokes.add(path);
                // 新笔画加入，清空可重做的笔画
                if (undoneStrokes != null && !undoneStrokes.isEmpty()) {
                    undoneStrokes.clear();
                }
                notifyHistoryChanged();
                break;
        }
    }

    /**
     * Maps view coordinates to fractions of the image's displayed bounds: with top-left (100, 50)
     * and bottom-right (600, 550), a touch at (350, 300) becomes (0.5, 0.5). Points outside the
     * image give values below 0 or above 1 and are not clamped.
     */
    private void toNormalizedCoords(final float[] pos, float[] out) {
        float[] tl = imageLocation.getTopLeft();
        float[] rb = imageLocation.getBottomRight();
        out[0] = (pos[0] - tl[0]) / (rb[0] - tl[0]);
        out[1] = (pos[1] - tl[1]) / (rb[1] - tl[1]);
    }

    /**
     * Same scaling as getRealPaintWidth, applied to the blur radius.
     */
    private float getRealPaintBlur() {
        if (imageLocation == null || getBitmap() == null) {
            return paintBlur;
        }
        return getBitmap().getWidth() / imageLocation.getDisplayWidth() * paintBlur;
    }

    /**
     * Converts view pixels to bitmap pixels by the ratio of bitmap width to displayed width: a
     * 2000-pixel-wide bitmap shown 500 pixels wide turns a 45-pixel brush into 180. Without a
     * bitmap or location the view value is used unchanged.
     */
    private float getRealPaintWidth() {
        if (imageLocation == null || getBitmap() == null) {
            return paintWidth;
        }
        return getBitmap().getWidth() / imageLocation.getDisplayWidth() * paintWidth;
    }

    /**
     * Rebuilds the mask from scratch: clear, copy sourceBitmap back, then replay each stroke with
     * its own color, width and blur. strokePaint keeps the last replayed stroke's settings
     * afterwards; the next ACTION_DOWN sets them again.
     */
    private void redrawStrokes() {
        if (maskCanvas != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
            for (CutOutPath p : strokes) {
                strokePaint.setColor(p.getColor());
                strokePaint.setStrokeWidth(p.getPaintWidth());
                strokePaint.setMaskFilter(new BlurMaskFilter(p.getPaintBlur(), BlurMaskFilter.Blur.NORMAL));
                maskCanvas.drawPath(p, strokePaint);
            }
        }
    }

    private void initPaints() {
        // A hardware layer gives the view its own offscreen buffer, so the DST_IN draw in onDraw
        // cuts into this view's pixels only.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setScaleType(PAImageView.ScaleConfig.ScaleType.CENTER_INSIDE);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        paintWidth = DensityUtil.dp2px(getContext(), 15);
        paintBlur = DensityUtil.dp2px(getContext(), 1.5f);

        imageLocation = getImageLocation();

        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        overlayPaint = new Paint();
        // Half-opaque paint for the normal mask overlay.
        overlayPaint.setAlpha(128);
        contrastPaint = new Paint();

        // 初始化画笔实例
        strokePaint = new Paint();
        strokePaint.setDither(true);// 设置抖动处理
        strokePaint.setAntiAlias(true);// 设置抗锯齿
        strokePaint.setStrokeJoin(Paint.Join.ROUND);    // 设置连接处为圆角连接
        strokePaint.setStyle(Paint.Style.STROKE);       // 设置画笔样式, 只描边
        strokePaint.setStrokeCap(Paint.Cap.ROUND);      // 设置笔刷的类型，绘图笔笔头是一个圆
        strokePaint.setColor(Color.RED);                // 设置画笔颜色
        // SRC makes strokes overwrite mask pixels rather than blend, which is what lets a
        // transparent color act as an eraser.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        strokePaint.setMaskFilter(new BlurMaskFilter(paintBlur, BlurMaskFilter.Blur.NORMAL));

        path = new CutOutPath();
    }

    /**
     * Undo is available while any stroke is committed and redo while any undone stroke waits.
     */
    private void notifyHistoryChanged() {
        if (enableListener != null) {
            enableListener.onUndoEnabledChanged(!strokes.isEmpty());
            enableListener.onRedoEnabledChanged(!undoneStrokes.isEmpty());
        }
    }

    // region -- Public Methods --
    public Bitmap getCutOutBitmap() {
        // Crops the displayed image to the mask's padded bounds; null if either bitmap is missing.
        return cropToMask(getBitmap(), maskBitmap);
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
        // paintColor is what the next stroke picks up at ACTION_DOWN.
        strokePaint.setColor(eraser ? Color.TRANSPARENT : Color.RED);
        paintColor = eraser ? Color.TRANSPARENT : Color.RED;
    }

    /**
     * Becomes true on the first painted move; nothing in this class sets it back.
     */
    public boolean hasChanges() {
        return hasEdits;
    }

    public void redo() {
        if (undoneStrokes.size() >= 1) {
            CutOutPath stroke = undoneStrokes.remove(undoneStrokes.size() - 1);
            strokes.add(stroke);
            redrawStrokes();
            invalidate();
            notifyHistoryChanged();
        }
    }

    /**
     * The mask is rebuilt from sourceBitmap because drawn pixels, erased ones included, can't be
     * subtracted back out.
     */
    public void undo() {
        if (strokes.size() >= 1) {
            CutOutPath stroke = strokes.remove(strokes.size() - 1);
            undoneStrokes.add(stroke);
            redrawStrokes();
            invalidate();
            notifyHistoryChanged();
        }
    }

    public void setOnDoEnableStatusChangedListener(OnDoEnableStatusChangedListener listener) {
        this.enableListener = listener;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }
    // endregion

    public float getPaintBlur() {
        return paintBlur;
    }

    /**
     * Applies from the next stroke on.
     */
    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    /**
     * Runs after the base class draws the image. Contrast mode draws the mask with DST_IN, keeping
     * image pixels only where the mask has alpha; otherwise the mask goes on top at half opacity.
     * Both use the image's draw matrix so mask pixels line up with the shown image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ImageLocation imageLocation = getImageLocation();
        if (maskBitmap == null || maskBitmap.isRecycled() || imageLocation.getDrawMatrix() == null) {
            return;
        }
        if (contrastMode) {
            contrastPaint.setXfermode(maskXfermode);
            canvas.drawBitmap(maskBitmap, imageLocation.getDrawMatrix(), contrastPaint);
            contrastPaint.setXfermode(null);
        } else {
            canvas.drawBitmap(maskBitmap, imageLocation.getDrawMatrix(), overlayPaint);
        }
    }

    /**
     * Every event is consumed and followed by a redraw. DOWN reaches the base class and starts a
     * stroke; moves paint only after passing touchSlop, while a second pointer before that hands
     * the rest of the gesture to the base class. UP and CANCEL commit only a dragging stroke.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 事件都会传给 super.onTouchEvent，只在特定情况下才用于绘制 mask
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(event);
                if (!locked) {
                    downX = event.getX();
                    downY = event.getY();
                    dispatchTouchToListener(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((event.getPointerCount() > 1 && !dragging) || locked || multiTouch) {
                    super.onTouchEvent(event);
                    multiTouch = true;
                    invalidate();
                    return true;
                }

                // Example: with a slop of 8 pixels, a move 5 pixels right and 9 down starts
                // dragging, since dy alone exceeds it.
                if (!dragging) {
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);

                    if (dx > touchSlop || dy > touchSlop) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    dispatchTouchToListener(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                if (!locked && dragging) {
                    dispatchTouchToListener(event);
                }
                // Reset so the next gesture starts single-finger and not dragging.
                multiTouch = false;
                dragging = false;
                break;
            // Extra pointers going down or up are left to the base class and never paint.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                super.onTouchEvent(event);
                break;
        }

        invalidate();
        return true;
    }

    /**
     * Gets each accepted touch with x and y as 0–1 fractions of the image's displayed bounds.
     */
    public interface OnCutOutTouchListener {
        void onCutOutTouch(PACutOutTouchView view, MotionEvent event, float x, float y);
    }

    /**
     * Told after each commit, undo or redo whether undo and redo are available.
     */
    public interface OnDoEnableStatusChangedListener {
        void onUndoEnabledChanged(boolean enabled);

        void onRedoEnabledChanged(boolean enabled);
    }

    public void setContrastMode(boolean contrastMode) {
        this.contrastMode = contrastMode;
        invalidate();
    }

    /**
     * Must be called before touches reach handleStroke, which draws on maskBitmap and maskCanvas.
     * Each call replaces the editable copy but leaves strokes and undoneStrokes as they are.
     */
    public void setMaskBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        // maskBitmap begin with a copy, later edits are applied to the copy
        this.maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(maskBitmap);
        this.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        this.maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
    }

    public void setOnCutOutTouchListener(OnCutOutTouchListener listener) {
        this.touchListener = listener;
    }
}
