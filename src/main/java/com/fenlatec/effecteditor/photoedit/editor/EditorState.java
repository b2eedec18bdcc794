/*
 * Holds one editor item's bitmap, transform and selection flag as plain get/set state.
 */
package com.fenlatec.effecteditor.photoedit.editor;

import android.graphics.Bitmap;

public class EditorState {

    private Bitmap bitmap;
    private ImageTransform transform;
    private boolean selected;
    /**
     * Alpha defaults to 255, the top of the 8-bit alpha range, which means fully opaque.
     */
    private int alpha = 255;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTransform(ImageTransform transform) {
        this.transform = transform;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ImageTransform getTransform() {
        return transform;
    }

    public boolean isSelected() {
        return selected;
    }
}
