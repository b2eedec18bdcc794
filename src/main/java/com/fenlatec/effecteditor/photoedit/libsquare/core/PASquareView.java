/*
 * Hosts a layered photo-editing surface: an EditCanvasView holding the picture, with FrameView,
 * StickerView and GraffitiView stacked above it. All four are sized to one centered rectangle
 * whose width-to-height ratio is the scale field. A bitmap given to setSrc goes to the renderer.
 * applyFilters combines the opacity, intensity and group filters and then calls renderer.c(), or
 * shows the source directly when no filter is set. The first layout and setScale place the
 * children, and exportBitmap and renderBitmap redraw every layer into one bitmap at output size.
 */
package com.fenlatec.effecteditor.photoedit.libsquare.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlatec.effecteditor.photoedit.editor.EditorState;
import com.fenlatec.effecteditor.photoedit.editor.ImageEditorView;
import com.fenlatec.effecteditor.photoedit.editor.StickerView;
import com.fenlatec.effecteditor.photoedit.libcommon.frame.FrameView;
import com.fenlatec.effecteditor.photoedit.libcommon.graffiti.GraffitiView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.util.RectAnimator;

import jp.co.cyberagent.android.gpuimage.a.d;
import jp.co.cyberagent.android.gpuimage.c.m;
import jp.co.cyberagent.android.gpuimage.c.n;

public class PASquareView extends FrameLayout
{
    /**
     * Unfiltered bitmap last accepted by setSrc; handleTouchPreview and applyFilters show it on
     * the canvas.
     */
    private Bitmap source;
    /**
     * Canvas bitmap saved while a finger is down in handleTouchPreview, put back on release.
     */
    private Bitmap savedSource;
    /**
     * Width divided by height of the framed area, so 1.0 is square and 1.5 is landscape; setScale
     * with a value of zero or less replaces it with the source's own ratio.
     */
    private float scale = 1.0f;
    /**
     * Set once, so onLayout fits the children only on the first layout that has a nonzero size.
     */
    private boolean laidOut;
    /**
     * Set by setSrc and cleared by setBaseBitmap after it refits an original-mode layout to a new
     * source.
     */
    private boolean sourceChanged;
    private OnAsyncTaskListener asyncTaskListener;
    private m filterGroup;
    private m opacityFilter;
    private m intensityFilter;

    private d renderer;
    private EditCanvasView editCanvas;
    private FrameView frameView;
    private StickerView stickerView;
    private GraffitiView graffitiView;

    public PASquareView(@NonNull Context context)
    {
        super(context);
        initChildViews();
    }

    public PASquareView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initChildViews();
    }

    public PASquareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initChildViews();
    }

    /**
     * Fits the largest rectangle of ratio scale inside the view and centers it. With a 1000x800
     * view and scale 2, 2 > 1.25 selects the width-bound branch: height round(1000/2)=500, top
     * round(300*0.5)=150, giving 0,150,1000,650. With scale 0.5 the height-bound branch gives
     * width 400 and left 300.
     */
    private Rect computeFrameRect(float scale)
    {
        Rect frameRect = new Rect();
        int totalWidth = getWidth();
        int totalHeight = getHeight();

        int frameWidth;
        int frameHeight;
        if (scale > 1.0f * totalWidth / totalHeight)
        {
            frameHeight = Math.round(totalWidth / this.scale);
            frameWidth = totalWidth;
        } else
        {
            frameWidth = Math.round(totalHeight * this.scale);
            frameHeight = totalHeight;
        }

        int left = Math.round((totalWidth - frameWidth) * 0.5f);
        int top = Math.round((totalHeight - frameHeight) * 0.5f);
        frameRect.left = left;
        frameRect.top = top;
        frameRect.right = frameRect.left + frameWidth;
        frameRect.bottom = frameRect.top + frameHeight;
        return frameRect;
    }

    /**
     * Gives all four layers the same bounds so the frame, stickers and graffiti stay aligned with
     * the picture.
     */
    private void layoutChildren(Rect frameRect)
    {
        setChildRect(editCanvas, frameRect);
        setChildRect(frameView, frameRect);
        setChildRect(stickerView, frameRect);
        setChildRect(graffitiView, frameRect);
    }

    /**
     * FrameLayout positions each child from its margins, so the size and offset go into width,
     * height, leftMargin and topMargin; a null child is skipped.
     */
    private void setChildLayout(View child, int width, int height, int left, int top)
    {
        if (child == null)
        {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        if (layoutParams == null)
        {
            layoutParams = generateDefaultLayoutParams();
        }
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        child.setLayoutParams(layoutParams);
    }

    private void setChildRect(View child, Rect rect)
    {
        setChildLayout(child, rect.width(), rect.height(), rect.left, rect.top);
    }

    /**
     * Children added later draw on top, so the stacking is picture, frame, stickers, then
     * graffiti; renderBitmap repeats this same order.
     */
    private void initChildViews()
    {
        renderer = new d();
        RendererBitmapListener listener = new RendererBitmapListener(this);
        renderer.a(listener);
        editCanvas = new EditCanvasView(getContext());
        addView(editCanvas);
        frameView = new FrameView(getContext());
        addView(frameView);
        stickerView = new StickerView(getContext());
        addView(stickerView);
        graffitiView = new GraffitiView(getContext());
        addView(graffitiView);
    }

    /**
     * Draws every layer into a new width x height bitmap. Each layer's matrix is post-scaled by
     * the ratio of output size to canvas size: a 540x540 canvas exported at 1080x1080 gives 2.0 on
     * both axes. Any Throwable, including running out of memory, is printed and null is returned.
     */
    public Bitmap renderBitmap(int width, int height)
    {
        try
        {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            float scaleW = width * 1.0f / editCanvas.getWidth();
            float scaleH = height * 1.0f / editCanvas.getHeight();
            // In original mode no background is drawn, so the area outside the picture stays
            // transparent.
            if (!isOriginalMode())
            {
                if (editCanvas.getBackgroundImage() != null)
                {
                    Matrix matrix = new Matrix();
                    matrix.set(editCanvas.getBackgroundMatrix());
                    matrix.postScale(scaleW, scaleH);
                    canvas.drawBitmap(editCanvas.getBackgroundImage(), matrix, null);
                } else
                {
                    canvas.drawColor(editCanvas.getBackgroundColor());
                }
            }
            Matrix imageMatrix = new Matrix();
            imageMatrix.set(editCanvas.getImageLocation().getMatrix());
            imageMatrix.postScale(scaleW, scaleH);
            canvas.drawBitmap(editCanvas.getSrc(), imageMatrix, paint);
            // 边框处理
            if (editCanvas.getBorderWidth() > 0 && editCanvas.getBorderColor() != Color.TRANSPARENT)
            {
                Paint borderPaint = new Paint();
                borderPaint.setAntiAlias(true);
                borderPaint.setDither(true);
                borderPaint.setColor(editCanvas.getBorderColor());
                borderPaint.setStyle(Paint.Style.STROKE);
                // The stroke grows by the larger axis factor, so the border does not get thinner
                // on the axis that is stretched more.
                borderPaint.setStrokeWidth(editCanvas.getDrawBorderWidth() * Math.max(scaleW, scaleH));
                Matrix borderMatrix = new Matrix();
                borderMatrix.postScale(scaleW, scaleH);
                Path borderPath = new Path();
                editCanvas.getDrawBorderPath().transform(borderMatrix, borderPath);
                canvas.drawPath(borderPath, borderPaint);
            }
            // The frame and graffiti views draw at output size themselves and are laid on at 0,0
            // without further scaling.
            Bitmap frame = frameView.renderBitmap(width, height);
            if (frame != null)
            {
                canvas.drawBitmap(frame, 0, 0, null);
            }
            // Stickers are drawn from their saved bitmaps and transforms, not from their on-screen
            // views, so they stay sharp at the larger export size.
            for (ImageEditorView editorView : stickerView.getStickers())
            {
                EditorState state = editorView.getEditorState();
                Matrix transform = new Matrix();
                transform.set(state.getTransform().getMatrix());
                transform.postScale(scaleW, scaleH);
                canvas.drawBitmap(state.getBitmap(), transform, paint);
            }
            Bitmap graffiti = graffitiView.renderBitmap(width, height);
            if (graffiti != null)
            {
                canvas.drawBitmap(graffiti, 0, 0, null);
            }
            return bitmap;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public void clearEditor()
    {
        if (editCanvas != null)
        {
            editCanvas.clearEditor();
        }
    }

    // 添加贴图
    public void setStickerBitmap(Bitmap sticker)
    {
        if (sticker != null && stickerView != null)
        {
            stickerView.addSticker(sticker);
        }
    }

    // 预览处理
    public void handleTouchPreview(MotionEvent event)
    {
        // Holding a finger down shows the unfiltered source, and lifting or cancelling shows the
        // filtered bitmap again. The restore relies on an earlier ACTION_DOWN having filled
        // savedSource.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            savedSource = editCanvas.getSrc();
            editCanvas.setBitmap(this.source);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            editCanvas.setBitmap(this.savedSource);
        }
    }

    // 更新透明滤镜
    public void setOpacityFilter(FilterRes filter, boolean onlyUpdateValue)
    {
        // Nothing happens until setSrc has supplied a source.
        if (editCanvas == null || source == null)
        {
            return;
        }

        // The value-only path keeps the current filter object and changes only its amount, so
        // filter must not be null here. An opacity of 50 is passed on as 0.5.
        if (onlyUpdateValue)
        {
            if (opacityFilter != null && renderer != null)
            {
                opacityFilter.a(filter.getOpacity() / 100f);
                renderer.c();
            }
        } else
        {
            // A null filter removes the opacity step, and the chain is rebuilt.
            opacityFilter = filter != null ? filter.createFilter(getContext()) : null;
            applyFilters();
        }

    }

    public void setIntensityFilter(GpuEffect filter, boolean onlyUpdateValue)
    {
        if (editCanvas == null || source == null)
        {
            return;
        }

        // Same pattern as setOpacityFilter, but getIntensity() is passed on without scaling.
        if (onlyUpdateValue)
        {
            if (intensityFilter != null && renderer != null)
            {
                intensityFilter.a(filter.getIntensity());
                renderer.c();
            }
        } else
        {
            intensityFilter = filter != null ? filter.createFilter(getContext()) : null;
            applyFilters();
        }
    }

    /**
     * The group must not be null because n() is called on it. A group with no entries is stored as
     * null, which drops it from the chain. When no rendering is requested and a group remains, the
     * existing chain is kept and only renderer.c() runs.
     */
    public void setFilterGroup(n filterGroup, boolean needRendering)
    {
        this.filterGroup = filterGroup;
        if (filterGroup.n().size() <= 0)
        {
            this.filterGroup = null;
        }
        if (!needRendering && this.filterGroup != null)
        {
            renderer.c();
        } else
        {
            applyFilters();
        }
    }

    public void pauseEditing()
    {
        if (editCanvas != null)
        {
            editCanvas.pauseEditing();
        }
    }

    /**
     * The new source is refit only once: setSrc sets sourceChanged, and this call consumes it.
     */
    public void setBaseBitmap(Bitmap bitmap)
    {
        if (editCanvas != null)
        {
            editCanvas.setBitmap(bitmap);
            if (editCanvas.isOriginalMode() && sourceChanged)
            {
                setScale(-1.0f);
                sourceChanged = false;
            }
        }
    }

    public void finishEditing()
    {
        if (editCanvas != null)
        {
            editCanvas.finishEditing();
        }
    }

    /**
     * The short side is 1080 pixels, or 720 on low-end devices, and the other side follows the
     * scale. Scale 1.5 gives 1620x1080, and scale 0.75 gives 1080 by 1080/0.75=1440.
     */
    public Bitmap exportBitmap()
    {
        int targetw = 1080;
        if (DeviceUtils.isLowEndDevice(this.getContext()))
        {
            targetw = 720;
        }
        int targeth = targetw;
        if (scale > 1.0f)
        {
            targetw = (int) (targetw * scale);
        } else
        {
            targeth = (int) (targetw / scale);
        }
        return renderBitmap(targetw, targeth);
    }

    /**
     * INVISIBLE keeps each overlay's layout, so showOverlays restores it without a new layout
     * pass.
     */
    public void hideOverlays()
    {
        if (stickerView != null && stickerView.getVisibility() == VISIBLE)
        {
            stickerView.setVisibility(INVISIBLE);
        }
        if (graffitiView != null && graffitiView.getVisibility() == VISIBLE)
        {
            graffitiView.setVisibility(INVISIBLE);
        }
    }

    public boolean isOriginalMode()
    {
        return editCanvas != null && editCanvas.isOriginalMode();
    }

    public void commitEdit()
    {
        if (editCanvas != null)
        {
            editCanvas.commitEdit();
        }
    }

    public FrameView getFrameView()
    {
        return frameView;
    }

    public GraffitiView getGraffitiView()
    {
        return graffitiView;
    }

    public StickerView getStickerView()
    {
        return stickerView;
    }

    public EditCanvasView getEditCanvas()
    {
        return editCanvas;
    }

    // 处理滤镜
    public void applyFilters()
    {
        // Filters are added in this order: opacity, intensity, then group.
        n filters = new n();
        if (opacityFilter != null)
        {
            filters.a(opacityFilter);
        }
        if (intensityFilter != null)
        {
            filters.a(intensityFilter);
        }
        if (filterGroup != null)
        {
            filters.a(filterGroup);
        }
        // When filters.o() is true the renderer is skipped and the canvas shows the unfiltered
        // source.
        if (filters.o())
        {
            editCanvas.setBitmap(source);
        } else
        {
            // a single filter is applied directly instead of through the group
            renderer.a(filters.n().size() == 1 ? (m) filters.n().get(0) : filters);
            renderer.c();
        }
    }

    public void showOverlays()
    {
        if (stickerView != null && stickerView.getVisibility() != VISIBLE)
        {
            stickerView.setVisibility(VISIBLE);
        }
        if (graffitiView != null && graffitiView.getVisibility() != VISIBLE)
        {
            graffitiView.setVisibility(VISIBLE);
        }
    }

    public void enableEditing()
    {
        if (editCanvas != null)
        {
            editCanvas.enableEditing();
        }
    }

    public void disableEditing()
    {
        if (editCanvas != null)
        {
            editCanvas.disableEditing();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (renderer != null)
        {
            renderer.a();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout with a real size places the children. Later size changes keep the
        // old rectangle until setScale runs.
        if (!laidOut && changed && getWidth() > 0 && getHeight() > 0)
        {
            laidOut = true;
            layoutChildren(computeFrameRect(scale));
        }
    }

    // 修改背景
    public void setBgRes(BackgroundRes bgRes)
    {
        if (bgRes != null && editCanvas != null)
        {
            if (bgRes.isColor())
            {
                editCanvas.setBackgroundColor(bgRes.getColor());
            } else
            {
                // The bitmap is built later on the UI thread, sized to the whole view rather than
                // the frame rectangle, using the size the view has when the task runs.
                post(() ->
                {
                    Bitmap bitmap = bgRes.createBitmap(
                            getContext(), getWidth(), getHeight());
                    editCanvas.setBackgroundImage(bitmap);
                });
            }
        }
    }

    // 修改边框颜色
    public void setBorderColor(int color)
    {
        if (editCanvas != null)
        {
            editCanvas.setBorderColor(color);
        }
    }

    // 修改边框宽度
    public void setBorderWidth(float width)
    {
        if (editCanvas != null)
        {
            editCanvas.setBorderWidth(width);
        }
    }

    // 设置监听
    public void setOnAsyncTaskListener(OnAsyncTaskListener asyncTaskListener)
    {
        this.asyncTaskListener = asyncTaskListener;
    }

    public void setScale(float scale)
    {
        if (editCanvas == null)
        {
            return;
        }
        // A value of zero or less selects original mode and uses the source's ratio, for example
        // 4000x3000 gives 1.333. Without a source the previous ratio is kept.
        if (scale <= 0)
        {
            this.scale = source == null ? this.scale : source.getWidth() * 1.0f / source.getHeight();
            editCanvas.setOriginalMode(true);
        } else
        {
            this.scale = scale;
            editCanvas.setOriginalMode(false);
        }

        Rect targetRect = computeFrameRect(this.scale);
        // Original mode jumps straight to the new bounds and asks the canvas to refresh. Otherwise
        // the layers move there over 300 ms, and nothing happens if they are already in place.
        if (editCanvas.isOriginalMode())
        {
            layoutChildren(targetRect);
            editCanvas.refreshLayout();
        } else
        {
            Rect curRect = new Rect(editCanvas.getLeft(), editCanvas.getTop(), editCanvas.getRight(), editCanvas.getBottom());
            if (curRect.equals(targetRect))
            {
                return;
            }
            RectAnimator animator = RectAnimator.create(curRect, targetRect);
            animator.setDuration(300);
            animator.setUpdateListener((animation, rect) ->
            {
                layoutChildren(rect);
            });
            animator.start();
        }
    }

    public void setSrc(Bitmap src)
    {
        // The flag is updated before the checks below, so passing the current source again clears
        // it even though the call then returns.
        sourceChanged = this.source != src;
        if (src == null || src.isRecycled() || !sourceChanged)
        {
            return;
        }
        source = src;
        renderer.a(source);
        // If renderer.b() returns something, the new source goes through renderer.c(). Otherwise
        // it is shown directly and, in original mode, the frame is refit to its ratio.
        if (renderer.b() != null)
        {
            renderer.c();
        } else if (editCanvas != null)
        {
            editCanvas.setBitmap(source);
            if (editCanvas.isOriginalMode())
            {
                setScale(-1.0f);
            }
        }
    }

    public interface OnAsyncTaskListener
    {
    }
}
