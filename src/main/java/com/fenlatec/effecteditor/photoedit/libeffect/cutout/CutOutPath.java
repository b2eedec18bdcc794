/*
 * A path that also stores the width, blur and color to stroke it with, defaulting to 30, 4 and
 * red. Its accessors only read and write these fields, with no range checks.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.graphics.Color;
import android.graphics.Path;

public class CutOutPath extends Path {
    private float paintWidth = 30;
    private float paintBlur = 4;
    private int color = Color.RED;

    public float getPaintBlur() {
        return paintBlur;
    }

    public void setPaintBlur(float paintBlur) {
        this.paintBlur = paintBlur;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
    }

    public float getPaintWidth() {
        return paintWidth;
    }
}
