/*
 * Placement of one image in a layout, read from a freestyleItem element: centre point, rotation
 * and scale.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser;

import android.graphics.PointF;

public class FreestyleItem {

    private PointF center;
    private float rotate;
    /**
     * Stays zero unless the element had a freestyleScale child.
     */
    private float scale;

    public PointF getCenter() {
        return center;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public float getRotate() {
        return rotate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
