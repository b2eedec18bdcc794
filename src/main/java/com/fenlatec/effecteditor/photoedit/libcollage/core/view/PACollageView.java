/*
 * Shows a photo collage as a stack of child layers and exports their combined image as one bitmap.
 * The layers are the cell drawing layer, a touch and selection layer, a frame, stickers and
 * graffiti, all laid out to one centered rectangle that has the requested aspect ratio. Callers
 * set the source bitmaps, filter icons and optional URIs before the template. The first template
 * call builds one CollageImageView per shape and adds the layers; later calls rebind those same
 * drawers to the new shapes by index. Effects and rotation run in tasks handed to AsyncExecutors,
 * bracketed by AsyncTaskListener start and finish calls. Export picks a base width by device class
 * and draws every layer in stacking order.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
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
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageShape;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageTemplate;
import com.fenlatec.effecteditor.photoedit.libcommon.frame.FrameView;
import com.fenlatec.effecteditor.photoedit.libcommon.graffiti.GraffitiView;
import com.fenlatec.effecteditor.photoedit.libcommon.imageview.PAImageView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapTransforms;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.util.RectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 由 PACollageView 负责同步 collageRes 与 drawers 的数量及顺序.
 */
public class PACollageView extends FrameLayout {
    /**
     * Target width-to-height ratio of the collage area; 1 gives a square. setScaleAnimated
     * replaces a value of zero or below with this view's own ratio.
     */
    private float scale = 1;
    //拼图区域
    private Rect collageRect;
    //绘制拼图
    private CollageLayout collageLayout;
    //处理用户手势事件
    private CollageEditorView collageTouchMaskView;
    //贴纸
    private StickerView stickerView;
    //涂鸦
    private GraffitiView graffitiView;
    //相框
    private FrameView frameView;
    /**
     * Template now bound to the drawers. Its shape i is the listener target of drawer i.
     */
    private CollageTemplate collageRes;
    /**
     * Optional source URIs, read by shape index only on the first template call.
     */
    private List<Uri> srcUris;
    /**
     * Source bitmaps indexed by shape index. If this is unset, both template setters return
     * without doing anything.
     */
    private List<Bitmap> srcBitmaps;
    /**
     * Filter preview icons, indexed like srcBitmaps and read on the first template call.
     */
    private List<Bitmap> srcFilterIconList;
    /**
     * One drawer per shape, in shape-index order. The list is created once and reused by later
     * template changes.
     */
    private List<CollageImageView> collageDrawers;
    /**
     * Makes onLayout place the children only once; any later resizing goes through
     * setScaleAnimated.
     */
    private boolean laidOut;
    /**
     * Bitmaps saved on a preview press and put back on release or cancel, indexed like
     * collageDrawers (or only slot 0 for a single selected cell).
     */
    private List<Bitmap> temps = new ArrayList<>();
    private AsyncTaskListener asyncTaskListener;
    
    /**
     * Each constructor calls initViews, so all layer objects exist before any setter runs. They
     * are not added as children until a template is set.
     */
    public PACollageView(@NonNull Context context) {
        super(context);
        initViews();
    }
    
    public PACollageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    public PACollageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skips repeat layouts, unchanged bounds and a zero size, because computeCollageRect
        // divides by the height. setLayoutParams inside applyRectToChildren requests a new layout,
        // and this guard keeps that from looping back into here.
        if (laidOut || !changed || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        laidOut = true;
    
        Rect rect = computeCollageRect(scale);
        applyRectToChildren(rect);
        collageRect = rect;
    }
    
    /**
     * Fits the largest rectangle with ratio scaleFactor inside this view and centers it. Example:
     * view 1080x1920 has ratio 0.5625; scaleFactor 1 is larger, so the height becomes
     * round(1080/1)=1080 and top=round(0.5*(1920-1080))=420, giving (0,420,1080,1500). With
     * scaleFactor 0.5 the else branch applies: width=round(1920*0.5)=960 and left=60.
     */
    private Rect computeCollageRect(float scaleFactor) {
        Rect rect = new Rect();
        int selfWidth = getWidth();
        int selfHeight = getHeight();
        int collageWidth = selfWidth;
        int collageHeight = selfHeight;
        float r1 = 1.0f * selfWidth / selfHeight;
        // A target wider than the view keeps the full width and shrinks the height; otherwise it
        // keeps the full height and shrinks the width.
        if (scaleFactor > r1) {
            collageHeight = Math.round(selfWidth / scaleFactor);
        } else {
            collageWidth = Math.round(selfHeight * scaleFactor);
        }
        
        int left = Math.round(0.5f * (selfWidth - collageWidth));
        int top = Math.round(0.5f * (selfHeight - collageHeight));
        rect.left = left;
        rect.top = top;
        rect.right = rect.left + collageWidth;
        rect.bottom = rect.top + collageHeight;
        return rect;
    }
    
    public void setScale(float scale) {
        setScaleAnimated(scale, true);
    }
    
    public void setScaleAnimated(float scale, boolean animated) {
        this.scale = scale;
        // A non-positive scale means "match the view", so the collage then fills the whole view.
        if (this.scale <= 0) {
            this.scale = 1.0f * getWidth() / getHeight();
        }
    
        Rect targetRect = computeCollageRect(this.scale);
        // The old rectangle is kept as the animation start before collageRect is overwritten.
        // getCollageRect returns the target at once, even while the animation is still running.
        Rect defaultRect = collageRect;
        collageRect = targetRect;
    
        if (collageTouchMaskView != null) {
            // The touch layer's page is reset with -1 before the cells move, the same value used
            // after every template change.
            collageTouchMaskView.selectPage(-1);
        }
    
        // 动画
        if (!animated) {
            applyRectToChildren(targetRect);
            // The template is resized with the children so that shape bounds stay in the same
            // pixel units as the laid-out layers.
            collageRes.setSize(targetRect.width(), targetRect.height());
            return;
        }
    
        // Each frame of the 300 ms animation lays out every layer to the interpolated rectangle
        // and resizes the template to match.
        RectAnimator ani = RectAnimator.create(defaultRect, targetRect);
        ani.setDuration(300L);
        ani.setUpdateListener((animation, rect) -> {
            applyRectToChildren(rect);
            collageRes.setSize(rect.width(), rect.height());
        });
        ani.start();
    }
    
    /**
     * 立即将各子视图布局到该矩形。
     */
    private void applyRectToChildren(Rect rect) {
        if (collageLayout != null) {
            layoutViewToRect(collageLayout, rect);
        }
        if (collageTouchMaskView != null) {
            layoutViewToRect(collageTouchMaskView, rect);
        }
        if (frameView != null) {
            layoutViewToRect(frameView, rect);
        }
        if (stickerView != null) {
            layoutViewToRect(stickerView, rect);
        }
        if (graffitiView != null) {
            layoutViewToRect(graffitiView, rect);
        }
    }
    
    /**
     * FrameLayout places a child by its size and its left and top margins, so writing these four
     * values is enough to position it. When the child has no params yet, the parent's default
     * params are used.
     */
    private void setChildLayout(View v, int width, int height, int left, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        
        params.width = width;
        params.height = height;
        params.leftMargin = left;
        params.topMargin = top;
        v.setLayoutParams(params);
    }
    
    private void layoutViewToRect(View v, Rect rect) {
        setChildLayout(v, rect.width(), rect.height(), rect.left, rect.top);
    }
    
    /**
     * Draws the export in the same order the children stack: background color, background image,
     * cells, frame, stickers, then graffiti. Progress is reported once per cell. Any Throwable,
     * including an allocation failure in createBitmap, goes to onError instead of onSuccess. It
     * runs on whichever thread calls it.
     */
    private void renderToBitmap(int w, int h, ExportCallback callback) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            
            // The draw filter turns on anti-aliasing and bitmap filtering for every draw on this
            // canvas, including the later calls that pass a null paint.
            c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            
            c.drawColor(collageLayout.getBackgroundColor());
            
            // 背景
            Bitmap backgroundImage = collageLayout.getBackgroundImage();
            if (backgroundImage != null && !backgroundImage.isRecycled()) {
                Matrix matrix = new Matrix();
                // Center-crop: the larger of the two ratios makes the image cover the whole
                // output. Example: output 1080x1080 with a 720x1280 image gives w1=1.5 and
                // h1=0.84375, so scale1=1.5. The scaled image is 1080x1920, dx=0 and
                // dy=round(0.5*(1080-1920))=-420.
                float w1 = w * 1.0f / backgroundImage.getWidth();
                float h1 = h * 1.0f / backgroundImage.getHeight();
                float scale1 = Math.max(w1, h1);
                float dx = Math.round(0.5f * (w - scale1 * backgroundImage.getWidth()));
                float dy = Math.round(0.5f * (h - scale1 * backgroundImage.getHeight()));
                matrix.setScale(scale1, scale1);
                matrix.postTranslate(dx, dy);
                c.drawBitmap(backgroundImage, matrix, paint);
            }
            //拼图
            final int size = collageDrawers.size();
            // Template width and height are the units of the shape bounds, so these factors map
            // each cell into export pixels.
            float scaleX = w * 1.0f / collageRes.getWidth();
            float scaleY = h * 1.0f / collageRes.getHeight();
            for (int index = 0; index < collageDrawers.size(); index++) {
                CollageImageView collageImageDrawer = collageDrawers.get(index);
                CollageShape collageShape = collageImageDrawer.getCollageInfo();
                RectF oldBounds = new RectF(collageShape.getBounds());
                RectF bounds = new RectF();
                Matrix matrix = new Matrix();
                // Each cell's bounds are scaled into the output. The drawer renders at that
                // truncated pixel size, and the result fills the bounds because the source rect is
                // null.
                matrix.postScale(scaleX, scaleY);
                matrix.mapRect(bounds, oldBounds);
                c.drawBitmap(collageImageDrawer.renderBitmap((int) bounds.width(), (int) bounds.height()), null, bounds, paint);
                // Progress is index/size before the cell counts as done. With four cells it
                // reports 0, 25, 50 and 75; completion is signaled only by onSuccess.
                callback.onProgress((int) ((index * 1.0f / size) * 100));
            }
            // 相框
            Bitmap frameBitmap = frameView.createFrameBitmap(w, h);
            if (frameBitmap != null) {
                c.drawBitmap(frameBitmap, 0, 0, null);
            }
            // 贴纸
            List<ImageEditorView> stickers = stickerView != null ? stickerView.getStickers() : new ArrayList<>();
            for (ImageEditorView stickerView : stickers) {
                EditorState editorState = stickerView.getEditorState();
                Matrix matrix = new Matrix();
                // Each sticker's own transform is copied and then post-scaled by the cell factors,
                // moving its placement from view space into export pixels.
                matrix.set(editorState.getTransform().getMatrix());
                matrix.postScale(scaleX, scaleY);
                c.drawBitmap(editorState.getBitmap(), matrix, paint);
            }
            // 涂鸦
            Bitmap graffitiBitmap = graffitiView != null ? graffitiView.createGraffitiBitmap(w, h) : null;
            if (graffitiBitmap != null) {
                c.drawBitmap(graffitiBitmap, 0, 0, null);
            }
            if (callback != null) {
                callback.onSuccess(bitmap);
            }
        } catch (Throwable t) {
            callback.onError(t);
        }
    }
    
    /**
     * Creates the layers but does not attach them. setCollageRes_inner adds them in stacking
     * order, and the graffiti layer ends up topmost because FrameLayout draws later children over
     * earlier ones.
     */
    private void initViews() {
        collageLayout = new CollageLayout(getContext());
        collageTouchMaskView = new CollageEditorView(getContext());
        
        stickerView = new StickerView(getContext());
        // When a sticker border is about to show, the photo selection is cleared and the
        // single-photo bar is hidden, so only one kind of selection is active at a time.
        stickerView.setOnStickerBorderWillShowListener(() -> {
            clearSelection();
            if (collageTouchMaskView != null) {
                if (collageTouchMaskView.getSinglePhotoEditorBarVisibilityChangeListener() != null) {
                    collageTouchMaskView.getSinglePhotoEditorBarVisibilityChangeListener().onBarHide();
                }
            }
        });
    
        frameView = new FrameView(getContext());
        graffitiView = new GraffitiView(getContext());
    }
    
    private void setCollageRes_inner(CollageTemplate collageRes) {
        if (collageRes == null) {
            return;
        }
        // Sources must be set before the template; otherwise the call is ignored and the template
        // is not stored.
        if (srcBitmaps == null) {
            return;
        }
    
        // The previous template is kept so its shapes can be detached from the drawers.
        CollageTemplate lastCollageRes = this.collageRes;
    
        this.collageRes = collageRes;
    
        // Rebind path: drawer i takes shape i of the new template. The new template therefore
        // needs at least as many shapes as there are drawers, and any extra shapes get no drawer.
        if (collageDrawers != null) {
            for (int i = 0; i < collageDrawers.size(); i++) {
                if (lastCollageRes != null) {
                    // Detaching the old shape stops the previous template from still driving this
                    // drawer.
                    CollageShape lastShape = lastCollageRes.getShapes().get(i);
                    lastShape.setListener(null);
                }
                
                CollageImageView collageImageDrawer = collageDrawers.get(i);
                CollageShape shape = collageRes.getShapes().get(i);
                shape.setListener(collageImageDrawer);
                collageImageDrawer.setCollageInfo(shape);
            }
    
            if (collageLayout != null) {
                // Cells animate between layouts only when both the old and the new template allow
                // it.
                boolean animated = collageRes.canAnimate()
                        && lastCollageRes != null
                        && lastCollageRes.canAnimate();
    
                collageLayout.arrangeCollages(animated);
            }
    
            if (collageTouchMaskView != null) {
                collageTouchMaskView.setCollageRes(collageRes);
                collageTouchMaskView.selectPage(-1);
            }
            // Returns early so the children, which were already added on the first call, are not
            // added a second time.
            return;
        }
    
        //first time: create the drawers and child views...
        collageDrawers = new ArrayList<>();
    
        // First call: one drawer per shape. srcBitmaps and srcFilterIconList are read at the same
        // index i and must be at least as long as the shape list; srcUris may be null.
        for (int i = 0; i < collageRes.getShapes().size(); i++) {
            CollageShape shape = collageRes.getShapes().get(i);
            // Any earlier listener is cleared before this shape is bound to its new drawer.
            shape.clearListener();
            
            CollageImageView collageImageDrawer = new CollageImageView(getContext());
            collageImageDrawer.setCollageInfo(shape);
            collageImageDrawer.setIndexAtCollage(i);
            // The same source goes into both slots. src keeps the unedited image that effects and
            // rotation start from and that preview shows; bitmap holds what is currently
            // displayed.
            collageImageDrawer.setSrc(srcBitmaps.get(i));
            collageImageDrawer.setSrcFilterIcon(srcFilterIconList.get(i));
            
            if (srcUris != null) {
                collageImageDrawer.setUri(srcUris.get(i));
            }
            
            collageImageDrawer.setBitmap(srcBitmaps.get(i));
            shape.setListener(collageImageDrawer);
            
            collageDrawers.add(collageImageDrawer);
        }
    
        // Layers are added in drawing order: cells at the bottom, then touch, frame, stickers and
        // graffiti.
        if (collageLayout != null) {
            addView(collageLayout);
        }
    
        if (collageTouchMaskView != null) {
            addView(collageTouchMaskView);
        }
    
        if (frameView != null) {
            addView(frameView);
        }
    
        if (stickerView != null) {
            addView(stickerView);
        }
    
        if (graffitiView != null) {
            addView(graffitiView);
        }
    
        if (collageLayout != null) {
            collageLayout.setCollageImageDrawers(collageDrawers);
        }
    
        if (collageTouchMaskView != null) {
            collageTouchMaskView.setCollageRes(collageRes);
            collageTouchMaskView.setCollageDrawers(collageDrawers);
            collageTouchMaskView.selectPage(-1);
        }
    }
    
    /**
     * Chooses which drawer setter is called. The BaseRes is cast to match, so Filter must come
     * with a FilterRes and Glitch with a GpuEffect.
     */
    private enum EffectType {
        Filter,
        Glitch
    }
    
    /**
     * onTaskStarted fires here, before the task is handed over. The task then sets the effect on
     * every drawer in order and re-renders each one, and onTaskFinished is called from inside that
     * task.
     */
    private void applyResToAll(BaseRes res, EffectType type) {
        if (asyncTaskListener != null) {
            asyncTaskListener.onTaskStarted(this);
        }
        
        AsyncExecutors.executeNewThread(() -> {
            for (int i = 0; i < collageDrawers.size(); i++) {
                CollageImageView drawer = collageDrawers.get(i);
                if (type == EffectType.Filter) {
                    drawer.setFilterRes((FilterRes) res);
                } else if (type == EffectType.Glitch) {
                    drawer.setGlitchRes((GpuEffect) res);
                }
                drawer.applyFilters();
            }
            
            if (asyncTaskListener != null) {
                asyncTaskListener.onTaskFinished(this);
            }
        });
    }
    
    private void applyResToSelected(BaseRes res, EffectType type) {
        // The drawer is captured now, so a selection change after this point does not redirect the
        // effect. With no selection the method returns without any start or finish callbacks.
        CollageImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
        
        if (asyncTaskListener != null) {
            asyncTaskListener.onTaskStarted(this);
        }
        
        AsyncExecutors.executeNewThread(() -> {
            if (type == EffectType.Filter) {
                drawer.setFilterRes((FilterRes) res);
            } else if (type == EffectType.Glitch) {
                drawer.setGlitchRes((GpuEffect) res);
            }
            
            drawer.applyFilters();
    
            if (asyncTaskListener != null) {
                asyncTaskListener.onTaskFinished(this);
            }
        });
    }
    
    /**
     * The shorter side gets the base length: 720 on low-end devices, otherwise 1080. Example:
     * scale 1.5 gives h=1080 and w=(int)(1080*1.5)=1620, while scale 0.75 gives w=1080 and
     * h=(int)(1080/0.75)=1440.
     */
    public void exportCollage(ExportCallback callback) {
        //线程
        AsyncExecutors.executeNewThread(() -> {
            int w;
            if (DeviceUtils.isLowEndDevice(getContext())) {
                w = 720;
            } else {
                w = 1080;
            }
            
            int h;
            if (scale > 1) {
                h = w;
                w = (int) (h * scale);
            } else {
                h = (int) (w / scale);
            }
            renderToBitmap(w, h, callback);
        });
    }
    
    public CollageTemplate getCollageRes() {
        return collageRes;
    }
    
    /**
     * Call this after setSrcBitmaps and setSrcFilterIconList; the first call also attaches every
     * layer view.
     */
    public void setCollageRes(CollageTemplate collageRes) {
        setCollageRes_inner(collageRes);
    }
    
    /**
     * The list is kept as given and read again on each template call, so it must stay
     * index-aligned with the template's shapes.
     */
    public void setSrcBitmaps(List<Bitmap> srcBitmaps) {
        this.srcBitmaps = srcBitmaps;
    }
    
    public void setSrcFilterIconList(List<Bitmap> srcFilterIconList) {
        this.srcFilterIconList = srcFilterIconList;
    }
    
    public void setSrcUris(List<Uri> srcUris) {
        this.srcUris = srcUris;
    }
    
    /**
     * Sets the template's outer padding. The touch layer then re-lays out its children around the
     * selected cell's shape so its handles follow the new geometry.
     */
    public void setOuterWidth(int outerWidth) {
        if (collageRes == null) {
            return;
        }
        collageRes.setPadding(outerWidth);
        if (collageTouchMaskView != null && collageTouchMaskView.getCurSelectedCollageImageDrawer() != null) {
            collageTouchMaskView.relayoutChildren(collageTouchMaskView.getCurSelectedCollageImageDrawer().getCollageInfo());
        }
    }
    
    /**
     * Sets the padding between shapes, then re-lays out the selected cell the same way
     * setOuterWidth does.
     */
    public void setInnerWidth(int innerWidth) {
        if (collageRes == null) {
            return;
        }
    
        collageRes.setShapePadding(innerWidth);
        if (collageTouchMaskView != null && collageTouchMaskView.getCurSelectedCollageImageDrawer() != null) {
            collageTouchMaskView.relayoutChildren(collageTouchMaskView.getCurSelectedCollageImageDrawer().getCollageInfo());
        }
    }
    
    /**
     * With no selected cell the filter applies to every cell; otherwise it applies only to the
     * selected one.
     */
    public void setFilterRes(FilterRes res) {
        //如果当前没有选中图片,则全图都应用
        if (getCurSelectedCollageImageDrawer() == null) {
            applyResToAll(res, EffectType.Filter);
        } else {
            applyResToSelected(res, EffectType.Filter);
        }
    }
    
    /**
     * The corner value goes to both the drawing layer and the touch layer, so the selection
     * outline matches the drawn cells.
     */
    public void setCorner(int corner) {
        if (collageLayout != null) {
            collageLayout.setCorner(corner);
        }
        
        if (collageTouchMaskView != null) {
            collageTouchMaskView.setCorner(corner);
        }
    }
    
    public void setBgRes(BackgroundRes bgRes) {
        if (bgRes == null || collageLayout == null) {
            return;
        }
        // A color applies at once. An image is loaded in a posted runnable, where the view's width
        // and height are read and the image is sized to the whole view rather than to the collage
        // rectangle.
        if (bgRes.isColor()) {
            collageLayout.setBgColor(bgRes.getColor());
        } else {
            post(() -> {
                Bitmap bgImage = bgRes.getBitmap(getContext(), getWidth(), getHeight());
                collageLayout.setBackgroundImage(bgImage);
            });
        }
    }
    
    public void addSticker(Bitmap bmp) {
        if (stickerView != null) {
            stickerView.addSticker(bmp);
        }
    }
    
    public void setGlitchRes(GpuEffect gpuEffect) {
        //如果当前没有选中图片,则全图都应用
        if (getCurSelectedCollageImageDrawer() == null) {
            applyResToAll(gpuEffect, EffectType.Glitch);
        } else {
            applyResToSelected(gpuEffect, EffectType.Glitch);
        }
    }
    
    /**
     * A display-only setup: shapes are bound with a color, with no shape listeners, filter icons
     * or URIs. On the first call only the cell layer is attached, and the touch, sticker and
     * graffiti fields become null. Every method that null-checks them then does nothing. On later
     * calls it rebinds shape i to drawer i and re-lays out the cells without animation.
     */
    public void setCollageWithColor(CollageTemplate collageRes, int color) {
        if (collageRes == null || srcBitmaps == null) {
            return;
        }
        this.collageRes = collageRes;
        
        if (collageDrawers != null) {
            for (int i = 0; i < collageDrawers.size(); i++) {
                CollageImageView collageImageDrawer = collageDrawers.get(i);
                CollageShape collageShape = collageRes.getShapes().get(i);
                collageImageDrawer.setCollageInfoWithColor(collageShape, color);
            }
            
            if (collageLayout != null) {
                collageLayout.layoutCollages();
            }
            
            return;
        }
        
        collageDrawers = new ArrayList<>();
        for (int i = 0; i < collageRes.getShapes().size(); i++) {
            CollageShape shape = collageRes.getShapes().get(i);
            CollageImageView collageImageDrawer = new CollageImageView(getContext());
            collageImageDrawer.setCollageInfoWithColor(shape, color);
            collageImageDrawer.setIndexAtCollage(i);
            collageImageDrawer.setBitmap(srcBitmaps.get(i));
            collageDrawers.add(collageImageDrawer);
        }
        
        if (collageLayout != null) {
            addView(collageLayout);
        }
        
        if (collageLayout != null) {
            collageLayout.setCollageImageDrawers(collageDrawers);
        }
        
        collageTouchMaskView = null;
        stickerView = null;
        graffitiView = null;
    }
    
    public void hideOverlays() {
        // INVISIBLE hides the overlays but keeps their layout, so they come back in place and the
        // collage does not shift.
        if (stickerView != null && stickerView.getVisibility() == VISIBLE) {
            stickerView.setVisibility(INVISIBLE);
        }
        
        if (graffitiView != null && graffitiView.getVisibility() == VISIBLE) {
            graffitiView.setVisibility(INVISIBLE);
        }
    }
    
    public void showOverlays() {
        if (stickerView != null && stickerView.getVisibility() != VISIBLE) {
            stickerView.setVisibility(VISIBLE);
        }
        
        if (graffitiView != null && graffitiView.getVisibility() != VISIBLE) {
            graffitiView.setVisibility(VISIBLE);
        }
    }
    
    public void rotateSelectedLeft() {
        rotateSelected(true, false);
    }
    
    public void rotateSelectedRight() {
        rotateSelected(false, true);
    }
    
    /**
     * Checks the touch layer, the selection and the source before signaling start. The rotation is
     * applied to src, not to the displayed bitmap, and applyFilters then re-renders the current
     * effects on the rotated image. If left is true it wins over right.
     */
    private void rotateSelected(boolean left, boolean right) {
        if (collageTouchMaskView == null) {
            return;
        }
        CollageImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
        if (drawer.getSrc() == null) {
            return;
        }
        
        if (asyncTaskListener != null) {
            asyncTaskListener.onTaskStarted(this);
        }
        
        AsyncExecutors.executeNewThread(() -> {
            // src is read again inside the task. When it is null or no output is produced, the
            // drawer is left unchanged but onTaskFinished is still called.
            Bitmap src = drawer.getSrc();
    
            if (src != null) {
                Bitmap output = null;
                if(left){
                    output = BitmapTransforms.rotateLeft(src);
                }else if(right){
                    output = BitmapTransforms.rotateRight(src);
                }
                
                if (output != null) {
                    drawer.setSrc(output);
                    drawer.applyFilters();
                }
            }
            
            if (asyncTaskListener != null) {
                asyncTaskListener.onTaskFinished(this);
            }
        });
    }
    
    public CollageImageView getCurSelectedCollageImageDrawer() {
        if (collageTouchMaskView != null) {
            return collageTouchMaskView.getCurSelectedCollageImageDrawer();
        }
        return null;
    }
    
    public void clearSelectedEdit() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.clearEdit();
    }
    
    public void clearSelection() {
        if (collageTouchMaskView != null) {
            collageTouchMaskView.clearSelection();
        }
    }
    
    /**
     * Press-and-hold comparison with the unedited images. It covers every cell when none is
     * selected, or only the selected one. The caller must pass the DOWN and later the UP or CANCEL
     * of the same gesture; other actions leave everything as it is.
     */
    public void handleTouchPreview(MotionEvent event) {
        if (getCurSelectedCollageImageDrawer() == null) {
            toggleTouchPreview(event);
        } else {
            toggleSelectedPreview(event);
        }
    }
    
    //按下时显示原图,抬起时恢复
    private void toggleTouchPreview(MotionEvent event) {
        // On press each displayed bitmap is saved in temps at its drawer's index, then the drawer
        // shows its src.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            temps.clear();
            
            for (int i = 0; i < collageDrawers.size(); i++) {
                CollageImageView drawer = collageDrawers.get(i);
                
                temps.add(drawer.getBitmap());
                
                drawer.setBitmap(drawer.getSrc());
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release temps is read by the same index, so it relies on a preceding DOWN with
            // the same number of drawers.
            for (int i = 0; i < collageDrawers.size(); i++) {
                CollageImageView drawer = collageDrawers.get(i);
                
                drawer.setBitmap(temps.get(i));
            }
        }
    }
    
    /**
     * Only slot 0 of temps is used. The drawer is looked up again on every event, so the selection
     * should not change between press and release.
     */
    private void toggleSelectedPreview(MotionEvent event) {
        CollageImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
        
        Bitmap src = null;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            temps.clear();
            
            temps.add(drawer.getBitmap());
            
            src = drawer.getSrc();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            src = temps.get(0);
        } else {
            // Move and other actions return here without touching the bitmap.
            return;
        }
        
        drawer.setBitmap(src);
    }
    
    public void setOnAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
        this.asyncTaskListener = asyncTaskListener;
    }
    
    public void setOnSinglePhotoEditorBarVisibilityChangeListener(BarVisibilityListener listener) {
        if (collageTouchMaskView != null) {
            collageTouchMaskView.setOnSinglePhotoEditorBarVisibilityChangeListener(listener);
        }
    }
    
    public void setOnSwapPhotoFinishListener(SwapFinishListener listener) {
        if (collageTouchMaskView != null) {
            collageTouchMaskView.setOnSwapPhotoFinishListener(listener);
        }
    }
    
    public void setSwapMode(boolean swap) {
        if (collageTouchMaskView != null) {
            collageTouchMaskView.setSwapMode(swap);
        }
    }
    
    public void setCanCancelAlreadySelectedCollage(boolean can) {
        if (collageTouchMaskView != null) {
            collageTouchMaskView.setCanCancelAlreadySelectedCollage(can);
        }
    }
    
    public void resetSelectedImage() {
        if (collageTouchMaskView == null) {
            return;
        }
        
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
        
        drawer.resetImage();
    }
    
    public float getScale() {
        return scale;
    }
    
    /**
     * Null until the first qualifying layout; after setScaleAnimated it holds the target
     * rectangle, not the animated one.
     */
    public Rect getCollageRect() {
        return collageRect;
    }
    
    public CollageLayout getCollageLayout() {
        return collageLayout;
    }
    
    public CollageEditorView getCollageTouchMaskView() {
        return collageTouchMaskView;
    }
    
    public List<CollageImageView> getCollageDrawers() {
        return collageDrawers;
    }
    
    public FrameView getFrameView() {
        return frameView;
    }
    
    public StickerView getStickerView() {
        return stickerView;
    }
    
    public GraffitiView getGraffitiView() {
        return graffitiView;
    }
    
    /**
     * Moves the selected photo by 6 dp, converted to pixels for this device on each call. A
     * negative y moves it up.
     */
    public void moveSelectedUp() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.translateBy(0, -DensityUtil.dp2px(getContext(), 6));
    }
    
    /**
     * Moves the selected photo down by the same 6 dp step used by moveSelectedUp.
     */
    public void moveSelectedDown() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.translateBy(0, DensityUtil.dp2px(getContext(), 6));
    }
    
    /**
     * Moves the selected photo left by 6 dp.
     */
    public void moveSelectedLeft() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.translateBy(-DensityUtil.dp2px(getContext(), 6), 0);
    }
    
    /**
     * Moves the selected photo right by 6 dp.
     */
    public void moveSelectedRight() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.translateBy(DensityUtil.dp2px(getContext(), 6), 0);
    }
    
    /**
     * Enlarges by 7% per call. This is not the exact inverse of scaleSelectedDown:
     * 1.07*0.93=0.9951, so one step up then one down leaves the image about 0.5% smaller.
     */
    public void scaleSelectedUp() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.scaleBy(1.07f);
    }
    
    /**
     * Shrinks by 7% per call.
     */
    public void scaleSelectedDown() {
        if (collageTouchMaskView == null) {
            return;
        }
    
        PAImageView drawer = collageTouchMaskView.getCurSelectedCollageImageDrawer();
        if (drawer == null) {
            return;
        }
    
        drawer.scaleBy(0.93f);
    }
    
    /**
     * A negative x scale mirrors the photo left-to-right.
     */
    public void mirrorSelected() {
        scaleSelected(-1, 1);
    }
    
    /**
     * A negative y scale flips the photo top-to-bottom.
     */
    public void flipSelected() {
        scaleSelected(1, -1);
    }
    
    private void scaleSelected(float scaleX, float scaleY) {
        PAImageView drawer = getCurSelectedCollageImageDrawer();
        if (drawer != null) {
            drawer.scaleBy(scaleX, scaleY);
        }
    }
    
    //Crop: the photo fills its cell (cropped to it) or shows whole inside it
    public void cropSelected() {
        // Any scale type other than CENTER_CROP, including CENTER_INSIDE, switches to CENTER_CROP.
        PAImageView drawer = getCurSelectedCollageImageDrawer();
        if (drawer != null) {
            drawer.setScaleType(drawer.getScaleType() == PAImageView.ScaleConfig.ScaleType.CENTER_CROP
                    ? PAImageView.ScaleConfig.ScaleType.CENTER_INSIDE : PAImageView.ScaleConfig.ScaleType.CENTER_CROP);
        }
    }
    
    /**
     * Callbacks come from renderToBitmap. onProgress stays below 100 for each cell, and after
     * onError no onSuccess is sent.
     */
    public interface ExportCallback {
        void onProgress(int percent);
        
        void onSuccess(Bitmap result);
        
        void onError(Throwable error);
    }
    
    public interface AsyncTaskListener {
        /**
         * 异步任务开始之前,被调用.
         */
        void onTaskStarted(PACollageView view);
        
        /**
         * 异步任务结束后,被调用.
         */
        void onTaskFinished(PACollageView view);
    }
    
    public interface BarVisibilityListener {
        void onBarShow();
        
        void onBarHide();
    }
    
    public interface SwapFinishListener {
        void onSwapFinished(int from, int to);
    }
}
