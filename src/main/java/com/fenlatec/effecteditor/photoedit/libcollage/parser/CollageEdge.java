/*
 * Joins a start and end ControlPoint and keeps an integer gap for each end, both zero until set.
 * getMidpoint averages the two points' current positions, so both points must be set first.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.parser;

import android.graphics.Point;

public class CollageEdge {
    private ControlPoint start;
    private int startGap = 0;

    public ControlPoint getStart() {
        return start;
    }

    public void setStartGap(int startGap) {
        this.startGap = startGap;
    }

    public void setStart(ControlPoint start) {
        this.start = start;
    }

    public Point getMidpoint() {
        Point m = new Point();
        // For positions (3,4) and (6,9) the midpoint is (5,7), since Math.round takes 4.5 and 6.5
        // up.
        m.x = Math.round(0.5f * (start.position.x + end.position.x));
        m.y = Math.round(0.5f * (start.position.y + end.position.y));
        return m;
    }

    public void setEndGap(int endGap) {
        this.endGap = endGap;
    }

    public void setEnd(ControlPoint end) {
        this.end = end;
    }

    private ControlPoint end;

    public int getStartGap() {
        return startGap;
    }

    public int getEndGap() {
        return endGap;
    }

    private int endGap = 0;
}
