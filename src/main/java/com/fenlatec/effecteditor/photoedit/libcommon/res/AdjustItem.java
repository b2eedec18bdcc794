/*
 * Holds one adjustment tool entry: its kind, the icon path for its selected state, and a changed
 * flag that also drives the dot marker.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

public class AdjustItem extends BaseRes {
    private String selectedIconPath;
    private AdjustType type;
    /**
     * False until setChanged is called; isChanged and hasDot both read this one flag, so clearing
     * it also hides the dot.
     */
    private boolean changed;

    public void setSelectedIconPath(String selectedIconPath) {
        this.selectedIconPath = selectedIconPath;
    }

    // The icon shown while the item is selected
    public String getSelectedIconPath() {
        return selectedIconPath;
    }

    public void setType(AdjustType type) {
        this.type = type;
    }

    public AdjustType getType() {
        return type;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    // A changed value is marked with a dot
    public boolean hasDot() {
        return changed;
    }

    /**
     * The eight adjustments an item can stand for.
     */
    public enum AdjustType {
        BRIGHTNESS,
        CONTRAST,
        SATURATION,
        EXPOSURE,
        SHARPEN,
        WHITE_BALANCE,
        HIGHLIGHT,
        SHADOW
    }
}
