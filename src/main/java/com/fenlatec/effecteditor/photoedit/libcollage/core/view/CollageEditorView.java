/*
 * Overlays a collage template: it routes touches to the shape under the finger, outlines the
 * selected shape, and draws a translucent copy of a long-pressed photo that swaps two cells'
 * contents when dropped. dispatchTouchEvent records the touched shape index on every down.
 * onTouchEvent feeds the gesture detector and forwards events to that shape's CollageImageView in
 * shape-local coordinates. A single tap selects a shape and builds handle child views at its edge
 * midpoints; dragging a handle gathers every linked control point across shapes and moves them
 * together with snapping. setCollageRes and setCollageDrawers must supply index-aligned lists
 * before touches arrive.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageEdge;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageShape;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageTemplate;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.ControlPoint;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 拼图编辑视图
 */
public class CollageEditorView extends FrameLayout {

    /**
     * 各格子的图片视图
     */
    private List<CollageImageView> collageDrawers;
    /**
     * 当前选中的拼图资源
     */
    private CollageTemplate collageRes;
    /**
     * 画笔
     */
    private Paint borderPaint, bitmapPaint;
    /**
     * 当前选中的图形
     */
    private CollageShape selectedPage;
    /**
     * Drawer at selectedIndex, kept in step with selectedPage; both are null whenever the index is
     * not valid.
     */
    private CollageImageView selectedDrawer;
    /**
     * 是否允许取消选中
     */
    private boolean canCancelSelection = true;
    /**
     * 当前选中的图形index
     */
    private int selectedIndex = -1;
    /**
     * 上次选中的图形index
     */
    private int lastSelectedIndex = -1;
    /**
     * Cell picked up by a long press, or -1; dispatchTouchEvent resets it on every down, so a drag
     * lasts one gesture.
     */
    private int longPressIndex = -1;
    /**
     * Cell under the dragged copy, or -1 when over nothing or back over the source cell; it is the
     * swap target on release.
     */
    private int hoverIndex = -1;

    /**
     * Shape index found by findPageAt at the last down; -1 when the down hit no shape.
     */
    private int touchedIndex = -1;

    /**
     * Floating copy drawn in onDraw during a long-press drag; its matrix scales and moves it, and
     * up or cancel clears both.
     */
    private Bitmap dragBitmap;
    private Matrix dragMatrix;
    /**
     * Previous move position; -1 means no move yet, so the first move after a long press only
     * records a position.
     */
    private float lastX = -1, lastY = -1;

    /**
     * 边控制点间隙距离（pix）
     */
    private int snapDistance;
    /**
     * 圆角半径
     */
    private float corner;
    private CornerPathEffect cornerEffect;


    /**
     * Longest side of the drag copy in pixels, 180 dp; static, so it holds the value from the most
     * recently initialised instance.
     */
    private static int maxBitmapSize;

    /**
     * 是否处于交换图片模式
     */
    private boolean swapMode;

    /**
     * 控制点宽高
     */
    private int childWidth, childHeight;

    /**
     * 多个连接的控制点
     */
    private List<ControlPoint> linkedCells;
    /**
     * 多个连接的形状
     */
    private List<CollageShape> linkedPages;


    /**
     * Created in initPaints; receives every event from onTouchEvent to detect long press and
     * single tap.
     */
    private GestureDetector gestureDetector;

    private PACollageView.BarVisibilityListener barVisibilityListener;

    /**
     * Turns long presses into drag starts and single taps into selection changes, relying on
     * touchedIndex set by dispatchTouchEvent on the down.
     */
    public class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // When deselection is locked, long-press dragging is disabled as well.
            if (!canCancelSelection)
                return;
            longPressIndex = touchedIndex;
            // The selection before the drag is kept so a drop on no other cell restores it in
            // onTouchEvent.
            lastSelectedIndex = selectedIndex;
            if (!isValidIndex(longPressIndex)) {
                return;
            }
            dragBitmap = collageDrawers.get(longPressIndex).getBitmap();
            if (dragBitmap == null)
                return;
            float w = dragBitmap.getWidth();
            float h = dragBitmap.getHeight();
            float maxBound = Math.max(w, h);
            // Scales so the longer side becomes maxBitmapSize: a 1000x500 bitmap with
            // maxBitmapSize 540 gives ratio 0.54, a 540x270 copy.
            float ratio = (float) maxBitmapSize / maxBound;
            // Half the scaled size, so the copy is centred on the finger: 270 and 135 in that
            // example.
            float translateX = dragBitmap.getWidth() * ratio * 0.5F;
            float translateY = dragBitmap.getHeight() * ratio * 0.5F;
            dragMatrix = new Matrix();
            // Scale first, then translate, so the offset is in view pixels rather than bitmap
            // pixels.
            dragMatrix.postScale(ratio, ratio);
            dragMatrix.postTranslate(e.getX() - translateX, e.getY() - translateY);
            invalidate();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isValidIndex(touchedIndex)) {
                CollageShape touchedPage = collageRes.getShapes().get(touchedIndex);
                // Tapping the already selected shape deselects it and hides the bar, but only if
                // deselection is allowed.
                if (touchedPage == selectedPage) {
                    if (canCancelSelection) {
                        selectPage(-1);
                        if (barVisibilityListener != null)
                            barVisibilityListener.onBarHide();
                    }
                } else {
                    // In swap mode the tap swaps contents between the previous selection and this
                    // cell; with no previous selection swapDrawers does nothing.
                    if (swapMode) {
                        swapDrawers(selectedIndex, touchedIndex);
                    }
                    selectPage(touchedIndex);
                    rebuildChildViews(touchedIndex);
                    if (barVisibilityListener != null)
                        barVisibilityListener.onBarShow();
                }
            }
            // Reports the tap as handled whether or not it hit a shape.
            return true;
        }


    }

    private PACollageView.SwapFinishListener swapFinishListener;

    /**
     * Exchanges every photo-related field between two drawers so the images change cells while the
     * shapes stay put. Only when both indices are valid and differ does it end swap mode and
     * notify the listener; otherwise nothing changes.
     */
    private void swapDrawers(int last, int cur) {
        if (collageDrawers == null)
            return;
        if (last == cur)
            return;
        if (isValidIndex(last) && isValidIndex(cur)) {
            CollageImageView drawer1 = collageDrawers.get(last);
            CollageImageView drawer2 = collageDrawers.get(cur);
            // 交换src
            Bitmap src = drawer1.getSrc();
            drawer1.setSrc(drawer2.getSrc());
            drawer2.setSrc(src);
            // 交换srcFilterIcon
            Bitmap srcFilterIcon = drawer1.getSrcFilterIcon();
            drawer1.setSrcFilterIcon(drawer2.getSrcFilterIcon());
            drawer2.setSrcFilterIcon(srcFilterIcon);
            // 交换bitmap
            Bitmap bitmap = drawer1.getBitmap();
            drawer1.setBitmap(drawer2.getBitmap());
            drawer2.setBitmap(bitmap);
            // 交换uri
            Uri uri = drawer1.getUri();
            drawer1.setUri(drawer2.getUri());
            drawer2.setUri(uri);
            // 交换滤镜
            FilterRes filterRes = drawer1.getFilterRes();
            drawer1.setFilterRes(drawer2.getFilterRes());
            drawer2.setFilterRes(filterRes);
            // 交换故障效果
            GpuEffect glitchRes = drawer1.getGlitchRes();
            drawer1.setGlitchRes(drawer2.getGlitchRes());
            drawer2.setGlitchRes(glitchRes);
            // Swap mode is one-shot and ends after a successful swap.
            swapMode = false;
            if (swapFinishListener != null)
                swapFinishListener.onSwapFinished(last, cur);
        }
    }

    public void setOnSwapPhotoFinishListener(PACollageView.SwapFinishListener swapFinishListener) {
        this.swapFinishListener = swapFinishListener;
    }

    public void setOnSinglePhotoEditorBarVisibilityChangeListener(PACollageView.BarVisibilityListener barVisibilityListener) {
        this.barVisibilityListener = barVisibilityListener;
    }

    /**
     * Moves every linked control point by slide pixels along one axis, shrinking the move so no
     * point ends closer than snapDistance to its reference neighbour or crosses it. Example:
     * snapDistance 45, point at x 100, reference at 50, slide -10 gives final distance 40, so
     * snapped is 45 - 50 = -5 and the point stops at 95; a slide of -70 crosses the reference and
     * is also cut to -5.
     */
    private void moveWithSnap(int slide, boolean horizontal) {
        if (slide == 0)
            return;
        // min starts as the requested slide and is only replaced by a smaller-magnitude snap
        // correction.
        float min = slide;
        for (ControlPoint cell : linkedCells) {
            List<ControlPoint> vertices = cell.getOwner().getVertices();
            int pre = cell.getIndex() - 1;
            if (pre < 0)
                pre = vertices.size() - 1;
            ControlPoint preCell = vertices.get(pre);
            int end = cell.getIndex() + 1;
            if (end > vertices.size() - 1)
                end = 0;
            ControlPoint endCell = vertices.get(end);
            ControlPoint refCell;
            // The reference is a neighbour whose Y offset differs from this point's; if both
            // neighbours share it, the point itself is used.
            if (horizontal) {
                refCell = cell;
                if (preCell.getYOffset() != cell.getYOffset())
                    refCell = preCell;
                else if (endCell.getYOffset() == cell.getYOffset())
                    refCell = cell;
                else
                    refCell = endCell;
                float originDistance = cell.getPosition().x - refCell.getPosition().x;
                float finalDistance = originDistance + slide;
                if (Math.abs(finalDistance) < snapDistance
                        || finalDistance * originDistance < 0) {
                    float snapped;
                    if (snapDistance * originDistance > 0)
                        snapped = snapDistance - (cell.getPosition().x - refCell.getPosition().x);
                    else
                        snapped = -snapDistance - (cell.getPosition().x - refCell.getPosition().x);
                    if (Math.abs(min) > Math.abs(snapped))
                        min = snapped;
                }
            } else {
                // Same rule as the horizontal branch, comparing X offsets and distances along y.
                refCell = cell;
                if (preCell.getXOffset() != cell.getXOffset())
                    refCell = preCell;
                else if (endCell.getXOffset() == cell.getXOffset())
                    refCell = cell;
                else
                    refCell = endCell;
                float originDistance = cell.getPosition().y - refCell.getPosition().y;
                float finalDistance = originDistance + slide;
                if (Math.abs(finalDistance) < snapDistance
                        || finalDistance * originDistance < 0) {
                    float snapped;
                    if ((snapDistance * originDistance) > 0)
                        snapped = snapDistance - (cell.getPosition().y - refCell.getPosition().y);
                    else
                        snapped = -snapDistance - (cell.getPosition().y - refCell.getPosition().y);
                    if (Math.abs(min) > Math.abs(snapped))
                        min = snapped;
                }
            }
            // A zero correction means some point already sits at the limit, so nothing moves at
            // all.
            if (min == 0)
                return;
        }
        // Position and base point shift by the same delta so they stay in step; the int cast
        // truncates fractional deltas.
        for (ControlPoint cell : linkedCells) {
            if (horizontal) {
                Point pos = cell.getPosition();
                pos.x = (int) (pos.x + min);
                pos = cell.getBasePoint();
                pos.x = (int) (pos.x + min);
            } else {
                Point pos = cell.getPosition();
                pos.y = (int) (pos.y + min);
                pos = cell.getBasePoint();
                pos.y = (int) (pos.y + min);
            }
        }
        // Each affected shape recomputes its geometry and notifies its listeners after its points
        // have moved.
        for (CollageShape page : linkedPages) {
            page.recalculate();
            page.notifyChanged();
        }
    }

    /**
     * Breadth-first walk from the touched point, collecting the points that must move together:
     * neighbouring vertices in the same shape sharing the Y offset (horizontal) or X offset
     * (vertical), plus, in each shape, the first unvisited vertex that hasSameOrigin with a
     * visited point. Tags mark visited points and are cleared at the end, so they must be null on
     * entry. The results replace linkedCells and linkedPages.
     */
    private void collectLinkedGroup(ControlPoint touchedCell, boolean horizontal) {
        LinkedList<ControlPoint> cellQueue = new LinkedList<>();
        List<ControlPoint> linkedArray = new LinkedList<>();
        List<CollageShape> pageArray = new LinkedList<>();
        // 用tag标记已访问的控制点
        touchedCell.setTag(1);
        linkedArray.add(touchedCell);
        // The selected shape is taken as the owner of the touched point; other shapes are added
        // only when reached through hasSameOrigin.
        pageArray.add(collageRes.getShapes().get(selectedIndex));
        cellQueue.add(touchedCell);
        while (cellQueue.size() > 0) {
            touchedCell = cellQueue.removeFirst();
            List<ControlPoint> points = touchedCell.getOwner().getVertices();
            int preIndex = touchedCell.getIndex() - 1;
            int endIndex = touchedCell.getIndex() + 1;
            // Vertex lists wrap around, so the first vertex's predecessor is the last one.
            if (preIndex < 0)
                preIndex = points.size() - 1;
            ControlPoint preCell = points.get(preIndex);
            if (endIndex >= points.size())
                endIndex = 0;
            ControlPoint endCell = points.get(endIndex);
            if (horizontal) {
                if (preCell != null && preCell.getYOffset() == touchedCell.getYOffset() && preCell.getTag() == null) {
                    preCell.setTag(1);
                    cellQueue.add(preCell);
                    linkedArray.add(preCell);
                }
                if (endCell != null && endCell.getYOffset() == touchedCell.getYOffset() && endCell.getTag() == null) {
                    endCell.setTag(1);
                    cellQueue.add(endCell);
                    linkedArray.add(endCell);
                }
            } else {
                if (preCell != null && preCell.getXOffset() == touchedCell.getXOffset() && preCell.getTag() == null) {
                    preCell.setTag(1);
                    cellQueue.add(preCell);
                    linkedArray.add(preCell);
                }
                if (endCell != null && endCell.getXOffset() == touchedCell.getXOffset() && endCell.getTag() == null) {
                    endCell.setTag(1);
                    cellQueue.add(endCell);
                    linkedArray.add(endCell);
                }
            }
            // Within each shape only the first matching vertex is taken, because of the break.
            for (CollageShape collageShape : collageRes.getShapes()) {
                List<ControlPoint> controlPoints = collageShape.getVertices();
                for (ControlPoint controlPoint : controlPoints) {
                    if (touchedCell.hasSameOrigin(controlPoint) && controlPoint.getTag() == null) {
                        controlPoint.setTag(1);
                        cellQueue.add(controlPoint);
                        linkedArray.add(controlPoint);
                        pageArray.add(collageShape);
                        break;
                    }
                }
            }
        }
        // Clearing the visited marks lets the next drag walk the graph afresh.
        for (ControlPoint cell : linkedArray) {
            cell.setTag(null);
        }
        linkedCells = linkedArray;
        linkedPages = pageArray;
    }

    /**
     * Guards every index access: requires the template, its shape list and the drawer list to
     * exist and the index to fit both lists.
     */
    private boolean isValidIndex(int index) {
        return collageRes != null && collageRes.getShapes() != null && index >= 0 && index < collageRes.getShapes().size() && collageDrawers != null && index < collageDrawers.size();
    }

    private void initPaints() {
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(getContext(), new CollageGestureListener());
        // Handles are 25 dp square and the snap gap is 15 dp, converted to pixels.
        childWidth = DensityUtil.dp2px(getContext(), 25.0F);
        childHeight = DensityUtil.dp2px(getContext(), 25.0F);
        snapDistance = DensityUtil.dp2px(getContext(), 15.0F);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getResources().getColor(R.color.main_color_red));
        borderPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 4.0F));

        bitmapPaint = new Paint();
        // Alpha 153 of 255 draws the dragged copy at 60% opacity.
        bitmapPaint.setAlpha(153);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        maxBitmapSize = DensityUtil.dp2px(getContext(), 180.0F);
    }

    /**
     * Replaces all children with one handle per edge of the shape at index, centred on each edge
     * midpoint; an invalid index such as -1 only removes the handles. Child order matches edge
     * order, which relayoutChildren relies on.
     */
    private void rebuildChildViews(int index) {
        if (getChildCount() > 0)
            removeAllViews();
        if (isValidIndex(index)) {
            CollageShape touchedPage = collageRes.getShapes().get(index);
            List<CollageEdge> lines = touchedPage.getEdges();
            for (CollageEdge line : lines) {
                final View borderCell = new View(getContext());
                addView(borderCell);
                Point mid = line.getMidpoint();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) borderCell.getLayoutParams();
                params.width = childWidth;
                params.height = childHeight;
                params.leftMargin = (int) (mid.x - params.width * 0.5F);
                params.topMargin = (int) (mid.y - params.height * 0.5F);
                // An edge with a start gap gets a left-right handle and drags horizontally;
                // otherwise an end gap gives a vertical drag; with neither, the handle has no
                // background and its moves do nothing.
                if (line.getStartGap() > 0)
                    borderCell.setBackgroundResource(R.drawable.abc_drag_left_right);
                else if (line.getEndGap() > 0)
                    borderCell.setBackgroundResource(R.drawable.abc_drag_top_bottom);
                final CollageEdge targetLine = line;
                // One-element arrays let the lambda update the last raw touch position.
                final float[] posX = new float[1];
                final float[] posY = new float[1];
                borderCell.setOnTouchListener((v, event) -> {
                    borderCell.performClick();
                    if (!isValidIndex(selectedIndex)) {
                        // 选中页面失效
                        return true;
                    }
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen coordinates are used because the handle itself moves
                            // under the finger.
                            posX[0] = event.getRawX();
                            posY[0] = event.getRawY();
                            // 按下时收集与该边相连的控制点和形状
                            if (targetLine.getStartGap() > 0)
                                collectLinkedGroup(targetLine.getStart(), true);
                            else if (targetLine.getEndGap() > 0)
                                collectLinkedGroup(targetLine.getStart(), false);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float touchPosX = event.getRawX();
                            float touchPosY = event.getRawY();
                            // Deltas are measured from the previous move; the int cast turns a 0.8
                            // px move into a slide of 0, which moveWithSnap ignores.
                            float relX = touchPosX - posX[0];
                            float relY = touchPosY - posY[0];
                            if (targetLine.getStartGap() > 0) {
                                moveWithSnap((int) relX, true);
                            } else if (targetLine.getEndGap() > 0) {
                                moveWithSnap((int) relY, false);
                            }
                            // Handles are repositioned to follow the moved edges.
                            relayoutChildren(touchedPage);
                            posX[0] = touchPosX;
                            posY[0] = touchPosY;
                            break;
                    }
                    return true;
                });
            }
        }
    }

    /**
     * Moves existing handles to the current midpoints of touchedPage's edges, pairing child i with
     * edge i, so the children must have been built by rebuildChildViews for this same shape.
     */
    public void relayoutChildren(CollageShape touchedPage) {
        if (getChildCount() <= 0 || touchedPage == null)
            return;
        List<CollageEdge> lines = touchedPage.getEdges();
        for (int i = 0; i < getChildCount(); i++) {
            CollageEdge line = lines.get(i);
            Point mid = line.getMidpoint();
            View borderCell = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) borderCell.getLayoutParams();
            params.width = childWidth;
            params.height = childHeight;
            params.leftMargin = (int) (mid.x - params.width * 0.5F);
            params.topMargin = (int) (mid.y - params.height * 0.5F);
            borderCell.setLayoutParams(params);
        }
    }


    public CollageEditorView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    /**
     * 重新选中组件
     * @param index 组件索引
     */
    public void selectPage(int index) {
        // A valid index does not rebuild the handles, so callers do that; an invalid one clears
        // the selection and removes them.
        this.selectedIndex = index;
        if (isValidIndex(index)) {
            this.selectedPage = collageRes.getShapes().get(index);
            this.selectedDrawer = collageDrawers.get(index);
        } else {
            this.selectedPage = null;
            this.selectedDrawer = null;
            rebuildChildViews(-1);
        }
        invalidate();
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        // Swap mode ends even when nothing is selected.
        swapMode = false;
        if (selectedPage == null || selectedDrawer == null)
            return;
        selectPage(-1);
    }

    /**
     * Runs before children get the event, so on every down the touched shape and long-press state
     * are refreshed even if a handle consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchedIndex = findPageAt(ev.getX(), ev.getY());
                longPressIndex = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees view coordinates, before setLocation below shifts them.
        gestureDetector.onTouchEvent(event);
        CollageImageView collageImageView;
        int longPressIndex = getLongPressCollageChildViewIndex();
        // Outside a long-press drag the event goes to the touched cell's image view in shape-local
        // coordinates: a touch at (300, 400) in a shape whose bounds start at (200, 100) arrives
        // as (100, 300).
        if (isValidIndex(touchedIndex) && !isValidIndex(longPressIndex)) {
            CollageShape touchedPage = collageRes.getShapes().get(touchedIndex);
            Rect bounds = touchedPage.getBounds();
            float posX = event.getX();
            float posY = event.getY();
            posX -= bounds.left;
            posY -= bounds.top;
            event.setLocation(posX, posY);
            collageImageView = collageDrawers.get(touchedIndex);
            collageImageView.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hoverIndex = -1;
                lastX = -1;
                lastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isValidIndex(longPressIndex)) {
                    float curX = event.getX();
                    float curY = event.getY();
                    // The first move after a long press only records a position, so the copy does
                    // not jump.
                    if (lastX != -1 && lastY != -1) {
                        if (dragMatrix != null)
                            dragMatrix.postTranslate(curX - lastX, curY - lastY);
                        hoverIndex = findPageAt(curX, curY);
                        // Hovering over the source cell counts as no target.
                        hoverIndex = hoverIndex == longPressIndex ? -1 : hoverIndex;
                        // Selecting the hovered cell draws a border around the drop target.
                        selectPage(hoverIndex);
                    }
                    lastX = curX;
                    lastY = curY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isValidIndex(longPressIndex)) {
                    // A drop on another cell swaps contents before the selection moves to that
                    // cell.
                    if (isValidIndex(hoverIndex))
                        swapDrawers(longPressIndex, hoverIndex);
                    int targetIndex;
                    // With no target the selection from before the drag returns.
                    if (hoverIndex == -1) {
                        selectPage(lastSelectedIndex);
                        targetIndex = lastSelectedIndex;
                    } else {
                        selectPage(hoverIndex);
                        targetIndex = hoverIndex;
                    }
                    rebuildChildViews(targetIndex);
                }
                // Up and cancel drop the floating copy whether or not a drag was in progress.
                dragMatrix = null;
                dragBitmap = null;
                invalidate();
                break;
        }
        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * 查找某处的Page下标
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return 返回page下标（未找到返回-1）
     */
    public int findPageAt(float x, float y) {
        // The template must be set before the first touch; scanning from the last shape backwards
        // makes the topmost of overlapping shapes win.
        int len = collageRes.getShapes().size();
        for (int i = len - 1; i >= 0; i--) {
            CollageShape page = collageRes.getShapes().get(i);
            if (page.containsPoint(x, y))
                return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is drawn first and the dragged copy on top of it.
        super.onDraw(canvas);
        if (selectedPage != null) {
            canvas.drawPath(selectedPage.getOutlinePath(), borderPaint);
        }
        if (dragBitmap != null && dragMatrix != null)
            canvas.drawBitmap(dragBitmap, dragMatrix, bitmapPaint);
    }

    public void setCollageRes(CollageTemplate collageRes) {
        // The template must match the drawer list index by index; the current selection is not
        // reset here.
        this.collageRes = collageRes;
    }

    public void setCorner(float corner) {
        this.corner = corner;
        // A new corner effect is built on each call, followed by a redraw.
        cornerEffect = new CornerPathEffect(corner);
        invalidate();
    }

    public void setSwapMode(boolean swapMode) {
        // Enables swap-on-tap until the next successful swap or clearSelection.
        this.swapMode = swapMode;
    }

    public CollageImageView getCurSelectedCollageImageDrawer() {
        return selectedDrawer;
    }

    public void setCollageDrawers(List<CollageImageView> collageDrawers) {
        this.collageDrawers = collageDrawers;
    }

    public int getLongPressCollageChildViewIndex() {
        // Returns -1 outside a long-press drag.
        return longPressIndex;
    }

    public void setCanCancelAlreadySelectedCollage(boolean canCancelAlreadySelectedCollage) {
        this.canCancelSelection = canCancelAlreadySelectedCollage;
    }

    public PACollageView.BarVisibilityListener getSinglePhotoEditorBarVisibilityChangeListener() {
        return barVisibilityListener;
    }
}
