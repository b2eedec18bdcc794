/*
 * Holds a collage layout's size, outer padding, derived content size and its shapes, and pushes
 * size and padding changes down to each shape. Each vertex's position is its base point scaled
 * into the content area, which is the size minus twice the padding, then shifted by the padding.
 * setSize and setPadding recompute those positions, then have each shape re-apply its own inset
 * and notify its listener. setShapePadding gives every shape the same inset.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.parser;

import android.graphics.Point;

import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;

import java.util.List;

public class CollageTemplate extends BaseRes {

    private List<CollageShape> shapes = null;

    public List<CollageShape> getShapes() {
        return shapes;
    }

    public void setShapes(List<CollageShape> shapes) {
        this.shapes = shapes;
    }

    private int height;
    private int width;
    private int contentWidth;
    private int contentHeight;
    private int padding;
    private String folder = "";
    private int total = 1;
    private boolean canAnimate = true;
    private boolean locked = false;
    private int shapePadding;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Unlike setSize and setPadding, this sets the content height to the full height and ignores
     * the current padding.
     */
    public void setHeight(int height) {
        this.height = height;
        contentHeight = this.height;
    }

    /**
     * With width 1000 and padding 20, the content width is 960 and base x 1000 maps to 960 + 20 =
     * 980. The origin instead scales the base point from the previous size to the new one.
     * recalculate runs before each shape's setPadding so that the inset reads a center taken from
     * the new positions.
     */
    public void setSize(int width, int height) {
        int srcWidth = this.width;
        int srcHeight = this.height;

        this.width = width;
        this.height = height;

        contentWidth = this.width - 2 * padding;
        contentHeight = this.height - 2 * padding;

        if (shapes != null && shapes.size() > 0) {

            for (CollageShape sh : shapes) {

                List<ControlPoint> vertices = sh.getVertices();

                for (ControlPoint cp : vertices) {
                    Point org = new Point();

                    org.x = Math.round(1.0f * cp.basePoint.x / srcWidth * this.width);
                    org.y = Math.round(1.0f * cp.basePoint.y / srcHeight * this.height);

                    cp.setOrigin(org);

                    cp.position.x = Math.round(1.0f * cp.basePoint.x / this.width * contentWidth) + padding;
                    cp.position.y = Math.round(1.0f * cp.basePoint.y / this.height * contentHeight) + padding;
                }

                sh.recalculate();
                // Re-applying the shape's own padding replaces each position with its inset
                // version, computed again from the base points.
                sh.setPadding(sh.getPadding());
                sh.notifyChanged();
            }
        }
    }

    public void setWidth(int width) {
        this.width = width;
        contentWidth = this.width;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setCanAnimate(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    /**
     * The value is stored even when no shapes exist yet, but it reaches only the shapes present at
     * this call.
     */
    public void setShapePadding(int shapePadding) {
        this.shapePadding = shapePadding;
        if (shapes == null) {
            return;
        }
        for (CollageShape sh : getShapes()) {
            sh.setPadding(shapePadding);
            sh.notifyChanged();
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Unlike setSize, no recalculate runs before the shapes re-apply their inset, so the inset
     * uses each shape's center from its last recalculate.
     */
    public void setPadding(int padding) {
        this.padding = padding;

        contentWidth = getWidth() - 2 * padding;
        contentHeight = getHeight() - 2 * padding;

        if (shapes != null && shapes.size() > 0) {

            for (CollageShape sh : shapes) {
                List<ControlPoint> vertices = sh.getVertices();

                for (ControlPoint cp : vertices) {
                    cp.position.x = Math.round(1.0f * cp.basePoint.x / getWidth() * contentWidth) + padding;
                    cp.position.y = Math.round(1.0f * cp.basePoint.y / getHeight() * contentHeight) + padding;
                }

                sh.setPadding(sh.getPadding());
                sh.notifyChanged();
            }
        }
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getPadding() {
        return padding;
    }

    public String getFolder() {
        return folder;
    }

    public boolean canAnimate() {
        return canAnimate;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
