/*
 * Plain data holder for a selectable resource: its name, display title, icon path, an unlocked
 * flag and an optional MaterialGroup. The two unlock checks read separate state: isUnlocked
 * reports only the stored flag and ignores the Context, while isGroupUnlocked consults the
 * attached group.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;

public class BaseRes {
    private String name;
    private String title;
    private String iconPath;
    private boolean unlocked;
    private MaterialGroup frameGroup;

    public void setFrameGroup(MaterialGroup frameGroup) {
        this.frameGroup = frameGroup;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isUnlocked(Context context) {
        return unlocked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns false when no group has been set; otherwise the answer comes entirely from the
     * group's isUnlockExpired result for this Context.
     */
    public boolean isGroupUnlocked(Context context) {
        return frameGroup != null && frameGroup.isUnlockExpired(context);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MaterialGroup getFrameGroup() {
        return frameGroup;
    }
}
