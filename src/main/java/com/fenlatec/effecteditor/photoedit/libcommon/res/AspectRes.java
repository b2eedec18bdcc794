/*
 * Plain holder, on top of BaseRes, for a float ratio plus an icon's width, height and integer
 * resource id; each value is stored and returned unchanged, with no checks, and reads as zero
 * until set.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

public class AspectRes extends BaseRes {
    private float ratio;
    private int iconWidth;
    private int iconHeight;
    private int iconRes;
    
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public float getRatio() {
        return ratio;
    }
}
