/*
 * Holds a collage point's origin plus two separate copies made from it, basePoint and position,
 * along with x and y offsets, an owning CollageShape, an index and a free tag. Position and
 * basePoint stay null until setOrigin runs.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.parser;

import android.graphics.Point;

public class ControlPoint {
    public Point origin;
    public Point basePoint;
    public Point position;

    /**
     * The origin is kept by reference, but position and basePoint are fresh copies, so moving them
     * leaves origin alone; calling this again resets both.
     */
    public void setOrigin(Point origin) {
        this.origin = origin;
        position = new Point(this.origin.x, this.origin.y);
        basePoint = new Point(this.origin.x, this.origin.y);
    }

    /**
     * Offsets are only stored; nothing here adds them to position.
     */
    private int xOffset = 0;
    private int yOffset = 0;
    private CollageShape owner;
    private Object tag;
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setOwner(CollageShape owner) {
        this.owner = owner;
    }

    /**
     * Point.equals compares coordinates, so distinct objects at the same spot match; both origins
     * must be set.
     */
    public boolean hasSameOrigin(ControlPoint c2) {
        return origin.equals(c2.origin);
    }

    public CollageShape getOwner() {
        return owner;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public Point getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public Point getBasePoint() {
        return basePoint;
    }

    public int getYOffset() {
        return yOffset;
    }

    public int getXOffset() {
        return xOffset;
    }
}
