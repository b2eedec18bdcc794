/*
 * Stores eight string paths on top of BaseRes's fields: four corner pieces, a top and a bottom
 * centre piece, and a top and a bottom frame piece. Each path is a plain field with a getter and a
 * setter. No path is checked or given a default, so any of them stays null until it is set. Code
 * that reads an item has to cope with a piece that was never filled in. Nothing in this class ties
 * one path to another, so the centre pieces and the frame pieces are set on their own.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

public class FrameItem extends BaseRes {
    private String leftTopPath;
    private String leftBottomPath;
    private String rightTopPath;
    private String rightBottomPath;
    private String topCenterPath;
    private String bottomCenterPath;
    private String topFramePath;
    private String bottomFramePath;

    public String getLeftTopPath() {
        return leftTopPath;
    }

    public void setLeftTopPath(String leftTopPath) {
        this.leftTopPath = leftTopPath;
    }

    public String getLeftBottomPath() {
        return leftBottomPath;
    }

    public void setLeftBottomPath(String leftBottomPath) {
        this.leftBottomPath = leftBottomPath;
    }

    public String getRightTopPath() {
        return rightTopPath;
    }

    public void setRightTopPath(String rightTopPath) {
        this.rightTopPath = rightTopPath;
    }

    public String getRightBottomPath() {
        return rightBottomPath;
    }

    public void setRightBottomPath(String rightBottomPath) {
        this.rightBottomPath = rightBottomPath;
    }

    public String getTopCenterPath() {
        return topCenterPath;
    }

    public void setTopCenterPath(String topCenterPath) {
        this.topCenterPath = topCenterPath;
    }

    public String getBottomCenterPath() {
        return bottomCenterPath;
    }

    public void setBottomCenterPath(String bottomCenterPath) {
        this.bottomCenterPath = bottomCenterPath;
    }

    public String getTopFramePath() {
        return topFramePath;
    }

    public void setTopFramePath(String topFramePath) {
        this.topFramePath = topFramePath;
    }

    public String getBottomFramePath() {
        return bottomFramePath;
    }

    public void setBottomFramePath(String bottomFramePath) {
        this.bottomFramePath = bottomFramePath;
    }
}
