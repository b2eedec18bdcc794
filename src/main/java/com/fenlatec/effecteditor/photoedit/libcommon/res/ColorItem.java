/*
 * Holds one int colour on top of the fields BaseRes provides, set and read as is.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

public class ColorItem extends BaseRes {
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
