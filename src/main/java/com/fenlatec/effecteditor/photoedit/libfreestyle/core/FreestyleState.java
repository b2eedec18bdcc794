/*
 * Holds the mutable data behind one FreestyleView and has no logic of its own: the displayed and
 * source bitmaps, the StickerTransform that places them, and the frame's colour, stroke width,
 * Path and selected flag. Setters store the references they are given, so callers share the
 * bitmaps, Path and transform they pass in.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.core;

import android.graphics.Bitmap;
import android.graphics.Path;

public class FreestyleState {

    /**
     * FreestyleView draws canvasBitmap, while sourceBitmap is the unfiltered input that
     * applyFilters starts from.
     */
    private Bitmap canvasBitmap;
    private Bitmap sourceBitmap;
    private StickerTransform transform;
    private int strokeWidth;
    private Path path;
    private boolean selected;
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public StickerTransform getTransform() {
        return this.transform;
    }

    public Bitmap getCanvasBitmap() {
        return this.canvasBitmap;
    }

    public void setCanvasBitmap(Bitmap b) {
        this.canvasBitmap = b;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Path getPath() {
        return this.path;
    }


    public void setPath(Path path) {
        this.path = path;
    }

    public void setTransform(StickerTransform transform) {
        this.transform = transform;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }
}
