package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.graphics.Color;
import android.graphics.Path;

public class CutOutPath extends Path {
    private float radius = 30;
    private float strokeWidth = 4;
    private int color = Color.RED;

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
