package com.fenlatec.effecteditor.photoedit.libcommon.res;

public class AspectRes extends BaseRes {
    private float ratio;
    private int iconWidth;
    private int iconHeight;
    private int thumbSize;
    
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public float getRatio() {
        return ratio;
    }
}
