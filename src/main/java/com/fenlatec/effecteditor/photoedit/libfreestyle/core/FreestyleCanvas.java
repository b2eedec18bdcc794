/*
 * Holds a stack of FreestyleView drawers, each an image with its own transform and stroked path,
 * draws them in list order and routes touches so one drawer at a time is selected and edited. A
 * touch-down hit-tests from the end of the list and moves the hit drawer to the end so it draws on
 * top. Later events of that gesture go only to that drawer. Filter and glitch resources are
 * applied on a new thread, to the selected drawer if there is one, else to every drawer. A layout
 * config places each drawer by normalized center, scale and rotation, and is held until the view
 * has a nonzero size. renderBitmap redraws the stack at any output size by scaling each view-space
 * matrix and path.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libfreestyle.R;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser.FreestyleConfig;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser.FreestyleItem;

import java.util.ArrayList;
import java.util.List;

public class FreestyleCanvas extends View implements FreestyleView.TapListener {
    /**
     * Chooses which setter applyResToDrawers and applyResToSelected call; the resource is cast to
     * FilterRes or GpuEffect to match, so the kind must agree with the object passed.
     */
    private enum ResourceKind {
        Filter,
        Glitch
    }

    /**
     * Draw order: later entries are painted over earlier ones by onDraw and renderBitmap, and
     * findDrawerAt tests from the last one back, so the topmost drawer wins a touch.
     */
    private List<FreestyleView> drawers = new ArrayList<>();
    /**
     * Canvas bitmaps stashed by a touch-down preview and put back on up or cancel; in the
     * all-drawers case entry i belongs to drawer i, so the drawer list must not change in between.
     */
    private List<Bitmap> savedBitmaps;
    private FreestyleView selectedDrawer;

    /**
     * Selection as it stood before the current touch-down; onBodyTapped uses this and the flag
     * below to deselect only a drawer that was already selected when the press began, not one the
     * same press just selected.
     */
    private FreestyleView lastSelected;
    private boolean wasSelectedOnDown;

    private Bitmap deleteIcon;
    private Bitmap zoomIcon;
    private int iconSize;

    private PAFreestyleView.AsyncTaskListener asyncTaskListener;
    private PAFreestyleView.FreestyleSelectListener selectListener;

    /**
     * When false, a touch on empty space or on the selected drawer's body keeps the current
     * selection.
     */
    private boolean canCancelSelected = true;

    /**
     * Last config passed to setFreestyleRes; if it arrived before the view had a size, onLayout
     * applies it once, and resApplied stops later layouts from resetting the drawers' transforms
     * again.
     */
    private FreestyleConfig pendingRes;
    private boolean resApplied;

    public FreestyleCanvas(@NonNull Context context) {
        super(context);

        savedBitmaps = new ArrayList<>();

        loadIcons();
    }

    /**
     * The started callback fires on the calling thread and the finished callback on the worker
     * thread, both with a null view argument.
     */
    private void applyResToDrawers(BaseRes res, ResourceKind kind) {
        if (asyncTaskListener != null) {
            asyncTaskListener.onAsyncTaskStarted(null);
        }

        // Snapshot so the worker thread walks a fixed set even if drawers are added or removed
        // meanwhile.
        final List<FreestyleView> targets = new ArrayList<>(drawers);
        AsyncExecutors.executeNewThread(() -> {
            for (int i = 0; i < targets.size(); ++i) {
                FreestyleView drawer = targets.get(i);

                if (kind == ResourceKind.Filter) {
                    drawer.setOverlay((FilterRes)res);
                } else if (kind == ResourceKind.Glitch) {
                    drawer.setEffectFilter((GpuEffect)res);
                }

                drawer.applyFilters();
            }

            // Runs on the worker thread only after every drawer in the snapshot has been
            // processed.
            if (asyncTaskListener != null) {
                asyncTaskListener.onAsyncTaskFinished(null);
            }
        });
    }

    private void applyResToSelected(BaseRes res, ResourceKind kind) {
        if (selectedDrawer == null) {
            return;
        }

        if (asyncTaskListener != null) {
            asyncTaskListener.onAsyncTaskStarted(null);
        }

        // The selection is copied before the thread starts, so a tap that changes selection
        // meanwhile does not redirect the work to another drawer.
        final FreestyleView drawer = selectedDrawer;
        AsyncExecutors.executeNewThread(() -> {
            if (kind == ResourceKind.Filter) {
                drawer.setOverlay((FilterRes)res);
            } else if (kind == ResourceKind.Glitch) {
                drawer.setEffectFilter((GpuEffect)res);
            }

            drawer.applyFilters();

            if (asyncTaskListener != null) {
                asyncTaskListener.onAsyncTaskFinished(null);
            }
        });
    }

    /**
     * Returns the first drawer, counting from the end, whose handleTouch accepts the event, which
     * is the one drawn topmost; null when the point hits none.
     */
    private FreestyleView findDrawerAt(MotionEvent event) {
        for (int i = drawers.size() - 1; i >= 0; --i) {
            FreestyleView drawer = drawers.get(i);

            if (drawer.handleTouch(event)) {
                return drawer;
            }
        }

        return null;
    }

    /**
     * Decodes the delete and zoom handle icons once, shared by every drawer setDrawers creates,
     * with a 25 dp handle size converted to pixels for this screen.
     */
    private void loadIcons() {
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.abc_sticker_delete);
        zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.abc_sticker_zoom);

        iconSize = DensityUtil.dp2px(getContext(), 25.0f);
    }

    /**
     * Press-and-hold preview for the selected drawer: on down its current canvas bitmap is saved
     * and its source bitmap shown, on up or cancel the saved one comes back. getAction is compared
     * unmasked, so a second finger's pointer events match neither branch.
     */
    private void toggleSelectedPreview(MotionEvent e) {
        if (selectedDrawer == null) {
            return;
        }

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            savedBitmaps.clear();

            savedBitmaps.add(selectedDrawer.getState().getCanvasBitmap());

            selectedDrawer.setBitmap(selectedDrawer.getState().getSourceBitmap());
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            selectedDrawer.setBitmap(savedBitmaps.get(0));
        }
    }

    /**
     * Same preview for every drawer when none is selected; bitmaps are saved and restored by list
     * index.
     */
    private void toggleTouchPreview(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            savedBitmaps.clear();

            for (int i = 0; i < drawers.size(); ++i) {
                FreestyleView drawer = drawers.get(i);

                savedBitmaps.add(drawer.getState().getCanvasBitmap());

                drawer.setBitmap(drawer.getState().getSourceBitmap());
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            for (int i = 0; i < drawers.size(); ++i) {
                FreestyleView drawer = drawers.get(i);

                drawer.setBitmap(savedBitmaps.get(i));
            }
        }
    }

    /**
     * Returns null when there are no drawers, and needs a laid-out view since it divides by its
     * width and height. Each drawer's view-space matrix is post-scaled by output size over view
     * size, so a 540 px wide view rendered at 1080 gives sx = 2 and every bitmap lands at twice
     * its on-screen position and size.
     */
    public Bitmap renderBitmap(int w, int h) {
        if (drawers == null || drawers.isEmpty()) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Clears to fully transparent so areas between drawers stay see-through when
        // PAFreestyleView lays this over its background.
        canvas.drawARGB(0, 0, 0, 0);

        float sx = (w * 1.0f) / getWidth();
        float sy = (h * 1.0f) / getHeight();

        for (int i = 0; i < drawers.size(); ++i) {
            FreestyleView drawer = drawers.get(i);
            FreestyleState state = drawer.getState();

            Matrix matrix = state.getTransform().getMatrix();

            Matrix transform = new Matrix();
            transform.set(matrix);
            transform.postScale(sx, sy);

            canvas.drawBitmap(state.getCanvasBitmap(), transform, paint);

            // draw the free style lines
            Matrix canvasMatrix = new Matrix();
            // The path is only scaled to the output, not run through the drawer's transform
            // matrix.
            canvasMatrix.setScale(sx, sy);

            Paint canvasPaint = new Paint();
            canvasPaint.setAntiAlias(true);
            canvasPaint.setDither(true);
            canvasPaint.setColor(state.getColor());
            canvasPaint.setStyle(Paint.Style.STROKE);
            // Stroke width uses the smaller scale so lines do not thicken on the stretched axis:
            // width 5 with sx = 2 and sy = 2.5 draws at 10.
            canvasPaint.setStrokeWidth(state.getStrokeWidth() * Math.min(sx, sy));

            Path dstPath = new Path();

            state.getPath().transform(canvasMatrix, dstPath);

            canvas.drawPath(dstPath, canvasPaint);
        }

        return bitmap;
    }

    /**
     * Like the other selection commands below, does nothing without a selected drawer and hands
     * the change to an animated call on its StickerTransform; flipSelected uses the Y flip and
     * mirrorSelected the X flip.
     */
    public void flipSelected() {
        if (selectedDrawer != null) {
            StickerTransform transform = selectedDrawer.getState().getTransform();

            transform.animateFlipY(this);
        }
    }

    public void rotateSelected(float degree) {
        if (selectedDrawer != null) {
            StickerTransform transform = selectedDrawer.getState().getTransform();

            transform.animateRotate(degree, this);
        }
    }

    public void moveSelected(float x, float y) {
        if (selectedDrawer != null) {
            StickerTransform transform = selectedDrawer.getState().getTransform();

            transform.animateTranslate(x, y, this);
        }
    }

    /**
     * Applies to every drawer, selected or not.
     */
    public void setAllLineWidth(int width) {
        for (FreestyleView drawer : drawers) {
            drawer.setLineWidth(width);
        }

        invalidate();
    }

    /**
     * Routes the press-and-hold preview: with a selection only that drawer shows its source
     * bitmap, otherwise all drawers do.
     */
    public void dispatchTouch(MotionEvent e) {
        if (selectedDrawer == null) {
            toggleTouchPreview(e);
        } else {
            toggleSelectedPreview(e);
        }
    }

    @Override
    public void onBodyTapped(FreestyleView drawer) {
        // Deselects only if the tapped drawer was already the selected one and still selected when
        // the press began, so a first tap selects and a second tap on the same drawer clears; with
        // canCancelSelected false nothing changes.
        if (drawer == lastSelected && wasSelectedOnDown && drawer.getState().isSelected()) {
            if (canCancelSelected) {
                drawer.getState().setSelected(false);

                invalidate();

                selectedDrawer = null;

                if (selectListener != null) {
                    selectListener.onSelectionCleared();
                }
            }
        }
    }

    @Override
    public void onHandleTapped(FreestyleView drawer) {
        // A tap on the delete handle drops the drawer from the stack and clears the selection
        // before telling the listener which drawer went away.
        drawers.remove(drawer);

        selectedDrawer = null;

        invalidate();

        if (selectListener != null) {
            selectListener.onFreestyleDeleted(drawer);
        }
    }

    /**
     * Replaces all drawers with one per bitmap, in list order, each starting with that bitmap as
     * both original and current image; a null list leaves the existing drawers. Placement is left
     * to setFreestyleRes.
     */
    public void setDrawers(List<Bitmap> bitmaps, List<Bitmap> maskBitmaps) {
        if (bitmaps == null) {
            return;
        }

        drawers.clear();

        for (int i = 0; i < bitmaps.size(); ++i) {
            Bitmap b = bitmaps.get(i);

            FreestyleView drawer = new FreestyleView(getContext(), this);
            drawer.setOriginalBitmap(b);
            drawer.setBitmap(b);

            drawer.setHandleBitmaps(deleteIcon, zoomIcon, iconSize);

            drawer.setTapListener(this);

            drawers.add(drawer);
        }
    }

    public void setAllColor(int color) {
        for (FreestyleView drawer : drawers) {
            drawer.setLineColor(color);
        }

        invalidate();
    }

    /**
     * Clears the selection without calling the select listener; if the stored drawer is not
     * flagged selected, the reference is kept.
     */
    public void deselect() {
        if (selectedDrawer != null) {
            if (selectedDrawer.getState().isSelected()) {
                selectedDrawer.getState().setSelected(false);

                selectedDrawer = null;

                invalidate();
            }
        }
    }

    public void scaleSelected(float scale) {
        if (selectedDrawer != null) {
            StickerTransform transform = selectedDrawer.getState().getTransform();

            transform.animateScale(scale, this);
        }
    }

    public void mirrorSelected() {
        if (selectedDrawer != null) {
            StickerTransform transform = selectedDrawer.getState().getTransform();

            transform.animateFlipX(this);
        }
    }

    public FreestyleView getCurSelectedFreestyleDrawer() {
        return selectedDrawer;
    }

    /**
     * Returns the same drawer as getCurSelectedFreestyleDrawer.
     */
    public FreestyleView getCurTouchedFreestyleDrawer() {
        return selectedDrawer;
    }

    /**
     * Returns the live list, so changes made by callers alter draw and hit-test order directly.
     */
    public List<FreestyleView> getFreestyleDrawers() {
        return drawers;
    }

    public PAFreestyleView.FreestyleSelectListener getFreestyleSelectListener() {
        return selectListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (FreestyleView drawer : drawers) {
            drawer.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Acts only on a real change to a nonzero size: a config that arrived before layout is
        // applied first, then each drawer gets the new bounds.
        if (changed) {
            if (getWidth() > 0 && getHeight() > 0) {
                if (!resApplied && pendingRes != null) {
                    setFreestyleRes(pendingRes);
                }

                for (FreestyleView drawer : drawers) {
                    drawer.layoutChanged(changed, left, top, right, bottom);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawers, touch falls through to View's default handling.
        if (drawers == null || drawers.isEmpty()) {
            return super.onTouchEvent(event);
        }

        // A down starts a new gesture, and its return value decides whether later events of the
        // gesture reach this view: only when a drawer was hit, or when a miss was swallowed
        // because cancelling is disabled.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastSelected = selectedDrawer;

            if (lastSelected != null) {
                wasSelectedOnDown = lastSelected.getState().isSelected();
            } else {
                wasSelectedOnDown = false;
            }

            FreestyleView drawer = findDrawerAt(event);

            // Missing every drawer while cancelling is disabled consumes the gesture but leaves
            // the selection as it was.
            if (drawer == null) {
                if (!canCancelSelected) {
                    // the specified freestyle area is not cancelable

                    return true;
                }
            }

            selectedDrawer = drawer;

            // A newly hit drawer moves to the end of the list so it draws over the others and wins
            // the next hit test; re-touching the same drawer only re-flags it if its flag had been
            // cleared.
            if (lastSelected != selectedDrawer) {
                if (lastSelected != null) {
                    lastSelected.getState().setSelected(false);
                }

                if (selectedDrawer != null) {
                    selectedDrawer.getState().setSelected(true);

                    drawers.remove(selectedDrawer);
                    drawers.add(selectedDrawer);
                }
            } else if (selectedDrawer != null && !selectedDrawer.getState().isSelected()) {
                selectedDrawer.getState().setSelected(true);
            }

            invalidate();

            if (selectListener != null) {
                if (selectedDrawer == null) {
                    selectListener.onSelectionCleared();
                } else {
                    selectListener.onFreestyleSelected(selectedDrawer);
                }
            }

            return selectedDrawer != null;
        }

        // Move and up events go only to the selected drawer, which reports whether it used them;
        // the repaint happens either way.
        if (selectedDrawer != null) {
            boolean handles = selectedDrawer.handleTouch(event);

            invalidate();

            return handles;
        }

        return false;
    }

    public void setCanCancelAlreadySelectedFreestyle(boolean enable) {
        this.canCancelSelected = enable;
    }

    /**
     * With a selection only that drawer gets the filter; otherwise every drawer does.
     */
    public void setFilterRes(FilterRes res) {
        boolean applyToAll = getCurSelectedFreestyleDrawer() == null;

        if (applyToAll) {
            applyResToDrawers(res, ResourceKind.Filter);
        } else {
            applyResToSelected(res, ResourceKind.Filter);
        }
    }

    /**
     * Places drawer i from config item i, so the config needs an item for every drawer. Center is
     * a fraction of the view: (0.5, 0.5) in a 1000x800 view is (500, 400), so a reset center of
     * (200, 150) moves by (300, 250). Scale fits the bitmap in a box scale*w by scale*h: 0.4 on a
     * 500x200 bitmap gives min(0.8, 1.6) = 0.8. Rotation arrives in radians.
     */
    public void setFreestyleRes(FreestyleConfig res) {
        int w = getWidth();
        int h = getHeight();

        // Stored before the size check so onLayout can apply it later; a zero size or a null
        // config returns before any drawer changes.
        pendingRes = res;

        if (w == 0 || h == 0 || res == null){
            return;
        }

        for (int i = 0; i < drawers.size(); ++i) {
            FreestyleView drawer = drawers.get(i);
            FreestyleState state = drawer.getState();

            StickerTransform transform = state.getTransform();
            // Reset first so the config sets absolute placement instead of adding to the previous
            // transform.
            transform.reset();

            FreestyleItem item = res.getItems().get(i);

            // set center
            float dx = item.getCenter().x * w - transform.getCenter()[0];
            float dy = item.getCenter().y * h - transform.getCenter()[1];

            transform.translate(dx, dy);

            // set scale
            float sx = (item.getScale() * w) / state.getCanvasBitmap().getWidth();
            float sy = (item.getScale() * h) / state.getCanvasBitmap().getHeight();

            float scale = Math.min(sx, sy);

            transform.scale(scale, scale);

            // set rotate
            float degrees = (float) Math.toDegrees(item.getRotate());

            transform.rotate(degrees);
        }

        resApplied = true;

        invalidate();
    }

    /**
     * Same routing as setFilterRes, but sets a GPU effect.
     */
    public void setGlitchRes(GpuEffect res) {
        boolean applyToAll = getCurSelectedFreestyleDrawer() == null;

        if (applyToAll) {
            applyResToDrawers(res, ResourceKind.Glitch);
        } else {
            applyResToSelected(res, ResourceKind.Glitch);
        }
    }

    public void setOnAsyncTaskListener(PAFreestyleView.AsyncTaskListener l) {
        asyncTaskListener = l;
    }

    public void setOnFreestyleSelectListener(PAFreestyleView.FreestyleSelectListener l) {
        selectListener = l;
    }
}
