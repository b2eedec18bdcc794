/*
 * Shows one cell of a collage by drawing either the image from PAImageView or a solid fill color,
 * then masking it with the cell's overlay bitmap and clip path through DST_IN, so only pixels
 * inside the shape stay visible. setCollageInfo or setCollageInfoWithColor must run first, because
 * onDraw returns early until a shape is set and the overlay and path are cached from that shape.
 * onShapeChanged moves and resizes the view to the shape's bounds, and onDraw scales the path from
 * those bounds to the view size. renderBitmap repeats the same masking at any output resolution,
 * and applyFilters rebuilds the shown bitmap from src, filterRes and glitchRes.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageShape;
import com.fenlatec.effecteditor.photoedit.libcommon.imageview.PAImageView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;

import jp.co.cyberagent.android.gpuimage.c.m;
import jp.co.cyberagent.android.gpuimage.c.n;
import jp.co.cyberagent.android.gpuimage.d.a_2;

/**
 * 拼图里的图片区域
 */
@SuppressLint("ViewConstructor")
public class CollageImageView extends PAImageView implements CollageShape.OnShapeChangeListener {
    private CollageShape collageInfo;           //拼图信息

    private Paint paint;
    private PorterDuffXfermode xfermode;
    private Bitmap overlayBitmap;               //拼图遮盖
    private Bitmap src;                         //原始图片
    private Bitmap srcFilterIcon;               //滤镜icon图片

    /**
     * Path in the shape's own coordinates, as returned by getClipPath(); it is never modified
     * here, only transformed into other paths.
     */
    private Path clipPath;                      //区域路径
    /**
     * Reused on each onDraw: clipPath scaled to the view size, then replaced by its rounded fill
     * outline.
     */
    private Path scaledClipPath;                //已缩放的区域路径
    private Matrix scaleMatrix;
    /**
     * Corner radius in view pixels; renderBitmap adds rounding only when it is above 0.
     */
    private float corner;
    /**
     * Null until setCorner is first called, and while it is null onDraw applies no rounding.
     */
    private CornerPathEffect cornerEffect;

    private FilterRes filterRes;                //滤镜
    private GpuEffect glitchRes;                //特效

    private Uri uri;                            //图片路劲
    private int indexAtCollage;                 //此图片在拼图中的第几张
    /**
     * When true, fillColor replaces the image in both onDraw and renderBitmap.
     */
    private boolean colorFillEnabled;           //颜色填充是否开启
    private int fillColor = Color.BLUE;

    public CollageImageView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Changes size and margins only when the current params are MarginLayoutParams; with no params
     * yet it does nothing, unlike the CollageLayout version, which creates defaults.
     */
    private void applyLayoutParams(View view, int width, int height, int left, int top) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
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

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        scaledClipPath = new Path();
        scaleMatrix = new Matrix();

        // A hardware layer gives the view its own offscreen buffer, so the DST_IN draws in onDraw
        // cut into this view's pixels rather than into what lies beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 根据当前拼图图片区域信息切割出指定分辨率的图片
     */
    public Bitmap renderBitmap(int resultWidth, int resultHeight) {
        // Everything is drawn inside a saved layer so the DST_IN passes below mask only this
        // image; restoreToCount then composites the masked layer onto the new transparent bitmap.
        Bitmap bitmap = Bitmap.createBitmap(resultWidth, resultHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bmpP = new Paint();
        bmpP.setAntiAlias(true);
        bmpP.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.TRANSPARENT);
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(),
                canvas.getHeight(), bmpP, Canvas.ALL_SAVE_FLAG);

        //当View的尺寸与最终图片的尺寸不一致时（如，导出分辨率更高）需要缩放转换
        float wScale = resultWidth * 1.0f / getWidth();
        // Example: a 300x200 view exported at 1200x800 gives wScale = hScale = 4.
        float hScale = resultHeight * 1.0f / getHeight();

        // getImageLocation() supplies the matrix that places the image in view pixels;
        // post-scaling it maps the same placement into output pixels.
        Matrix matrix = getImageLocation().getMatrix();
        //缩放矩阵,以在View中的尺寸为基准进行缩放
        Matrix matrix2Scale = new Matrix();
        matrix2Scale.set(matrix);
        matrix2Scale.postScale(wScale, hScale);

        //draw procImage
        if (colorFillEnabled) {
            canvas.drawColor(fillColor);
        } else if (getBitmap() != null) {
            canvas.drawBitmap(getBitmap(), matrix2Scale, null);
        }

        RectF rectF = new RectF();
        rectF.right = bitmap.getWidth();
        rectF.bottom = bitmap.getHeight();

        //draw collage config
        {
            // DST_IN keeps existing pixels only where the source drawn is opaque, so the overlay
            // and the path each act as an alpha mask and a pixel must pass both.
            bmpP.setXfermode(xfermode);
            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, null, rectF, bmpP);
            }
            if (clipPath != null) {
                // The path is scaled by the same view-to-output factors, filled opaque black into
                // a scratch bitmap of output size, and that bitmap is then drawn as the mask.
                Bitmap tmpBitmap = Bitmap.createBitmap(resultWidth, resultHeight,
                        Bitmap.Config.ARGB_8888);
                Canvas tmpCanvas = new Canvas(tmpBitmap);
                tmpCanvas.drawColor(Color.TRANSPARENT);

                Path path = new Path();
                Matrix m = new Matrix();
                m.postScale(wScale, hScale);
                clipPath.transform(m, path);

                Paint pathPaint = new Paint();
                pathPaint.setAntiAlias(true);
                pathPaint.setDither(true);
                pathPaint.setColor(Color.BLACK);
                pathPaint.setStyle(Paint.Style.FILL);
                if (corner > 0) {
                    // The radius uses the smaller of the two scales; with scales 4 and 2, a 10px
                    // corner becomes 20px.
                    pathPaint.setPathEffect(new CornerPathEffect(corner * Math.min(wScale, hScale)));
                }
                tmpCanvas.drawPath(path, pathPaint);
                canvas.drawBitmap(tmpBitmap, null, rectF, bmpP);
            }
            bmpP.setXfermode(null);
        }

        canvas.restoreToCount(layerId);
        return bitmap;
    }

    @Override
    public void onShapeChanged(CollageShape collageShape) {
        // Moves and resizes this view to the shape's bounds through its margins, then redraws.
        applyRectLayout(this, collageShape.getBounds());
        //刷新显示
        invalidate();
    }

    /**
     * Like setCollageInfo, but switches to solid-color mode; neither method invalidates, so the
     * new mask shows on the next draw.
     */
    public void setCollageInfoWithColor(CollageShape collageInfo, int color) {
        this.collageInfo = collageInfo;
        this.colorFillEnabled = true;
        overlayBitmap = this.collageInfo.loadBitmap(getContext());
        clipPath = this.collageInfo.getClipPath();
        fillColor = color;
    }

    public void applyFilters() {
        // Without the original image nothing is filtered, and the shown bitmap is left unchanged.
        if (src == null) {
            return;
        }
        n filters = new n();
        m glFilter = filters;
        // filterRes is added before glitchRes.
        if (filterRes != null) {
            filters.a(filterRes.getFilter(getContext()));
        }

        if (glitchRes != null) {
            filters.a(glitchRes.createFilter(getContext()));
        }

        final Bitmap bmp;
        // When filters.o() is true, src itself is shown with no processing.
        if (filters.o()) {
            bmp = src;
        } else {
            // With exactly one entry in filters.n(), that entry alone is passed to a_2.a instead
            // of filters.
            if (filters.n().size() == 1) {
                glFilter = (m) filters.n().get(0);
            }
            bmp = a_2.a(src, glFilter);
        }

        // The filtering runs on whatever thread called applyFilters, and only setBitmap is posted
        // to the main thread.
        AsyncExecutors.postToMain(
                () -> CollageImageView.this.setBitmap(bmp));
    }

    public CollageShape getCollageInfo() {
        return collageInfo;
    }

    public float getCorner() {
        return corner;
    }

    public FilterRes getFilterRes() {
        return filterRes;
    }

    public GpuEffect getGlitchRes() {
        return glitchRes;
    }

    public int getIndexAtCollage() {
        return indexAtCollage;
    }

    public Bitmap getSrc() {
        return src;
    }

    public Bitmap getSrcFilterIcon() {
        return srcFilterIcon;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until a shape has been assigned.
        if (collageInfo == null) {
            return;
        }
        //prepare clipPath
        {
            if (clipPath != null) {
                Rect collageSize = collageInfo.getBounds();
                // clipPath is in shape-bounds coordinates; for example, bounds of 200x100 in a
                // 400x200 view give a scale of 2 on both axes.
                float scaleX = getWidth() * 1.0f / collageSize.width();
                float scaleY = getHeight() * 1.0f / collageSize.height();
                scaleMatrix.setScale(scaleX, scaleY);
                clipPath.transform(scaleMatrix, scaledClipPath);
                //圆角
                paint.setPathEffect(cornerEffect);
                // getFillPath writes the rounded outline back into scaledClipPath, so the source
                // is passed as a copy to keep input and output distinct.
                paint.getFillPath(new Path(scaledClipPath), scaledClipPath);

                // The clip limits what is drawn next; the same path is drawn again with DST_IN at
                // the end to mask what is already drawn.
                canvas.clipPath(scaledClipPath);
            }
        }

        if (colorFillEnabled) {
            canvas.drawColor(fillColor);
        } else {
            super.onDraw(canvas);
        }

        if (overlayBitmap != null) {
            paint.setXfermode(xfermode);

            // bounds keeps left and top at 0, so the overlay is stretched over the whole view.
            bounds.right = getWidth();
            bounds.bottom = getHeight();
            canvas.drawBitmap(overlayBitmap, null, bounds, paint);
            paint.setXfermode(null);
        }

        if (clipPath != null) {
            paint.setXfermode(xfermode);
            // Drawing the filled path with DST_IN keeps pixels inside the shape and clears the
            // rest; the paint still carries cornerEffect, so the edges match the rounded clip.
            canvas.drawPath(scaledClipPath, paint);
            paint.setXfermode(null);
        }
    }

    /**
     * Reused by onDraw so no RectF is allocated per frame; only right and bottom are ever set.
     */
    private RectF bounds = new RectF();

    /**
     * Caches the overlay bitmap and clip path from the shape and switches back to image mode;
     * loadBitmap runs again on each call.
     */
    public void setCollageInfo(CollageShape collageInfo) {
        this.collageInfo = collageInfo;
        this.colorFillEnabled = false;
        overlayBitmap = this.collageInfo.loadBitmap(getContext());
        clipPath = this.collageInfo.getClipPath();
    }

    public void setCorner(float corner) {
        this.corner = corner;
        // Rebuilds the effect used by onDraw; renderBitmap builds its own effect from corner at
        // the output scale.
        cornerEffect = new CornerPathEffect(corner);
        //刷新显示
        invalidate();
    }

    public void setFilterRes(FilterRes filterRes) {
        this.filterRes = filterRes;
    }

    public void setGlitchRes(GpuEffect glitchRes) {
        this.glitchRes = glitchRes;
    }

    public void setIndexAtCollage(int indexAtCollage) {
        this.indexAtCollage = indexAtCollage;
    }

    /**
     * src is the input to applyFilters; setting it changes nothing on screen until applyFilters
     * runs.
     */
    public void setSrc(Bitmap src) {
        this.src = src;
    }

    public void setSrcFilterIcon(Bitmap srcFilterIcon) {
        this.srcFilterIcon = srcFilterIcon;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }


}
