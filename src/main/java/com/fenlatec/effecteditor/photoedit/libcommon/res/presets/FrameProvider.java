/*
 * Keeps one static list of frame entries, filled once by loadFrames. Each entry gets its asset
 * folder, title, icon and eight more image paths from its number alone, and some entries share a
 * MaterialGroup object. getFrames returns the live list, so callers must call loadFrames first to
 * see any frames.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res.presets;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FrameItem;

import java.util.ArrayList;
import java.util.List;

public class FrameProvider {
    /**
     * Empty until loadFrames runs; loadFrames swaps in a new list, so a reference taken from
     * getFrames before that stays empty.
     */
    private static List<FrameItem> frames = new ArrayList<>();

    public static List<FrameItem> getFrames() {
        return frames;
    }

    private static void addFrame(int pos, boolean unlocked, MaterialGroup group) {
        FrameItem item = new FrameItem();
        String primaryPath = "file:///android_asset/frame/F" + (pos) + "/";
        item.setIconPath(primaryPath + "icon.png");
        item.setTitle("F-" + (pos));
        item.setUnlocked(unlocked);
        item.setFrameGroup(group);
        item.setLeftTopPath(primaryPath + "l_t.png");
        item.setLeftBottomPath(primaryPath + "l_b.png");
        item.setRightTopPath(primaryPath + "r_t.png");
        item.setRightBottomPath(primaryPath + "r_b.png");
        item.setTopCenterPath(primaryPath + "t_c.png");
        item.setBottomCenterPath(primaryPath + "b_c.png");
        item.setTopFramePath(primaryPath + "t_f.png");
        item.setBottomFramePath(primaryPath + "b_f.png");
        frames.add(item);
    }



    public static void loadFrames() {
        // Any non-empty list ends the call, so repeated calls keep the same entries and never
        // duplicate them.
        if (frames != null && frames.size() > 0)
            return;
        // The blank entry sits at index 0 and frames 1 to 36 follow in order, so index n holds
        // frame n and the list ends with 37 entries.
        frames = new ArrayList<>();
        frames.add(new FrameItem());//none

        addFrame(1, false, null);
        addFrame(2, false, null);
        addFrame(3, false, null);
        addFrame(4, false, null);
        addFrame(5, false, null);
        // Each group object is shared by the frames passed it, while frames given null have no
        // group; every frame here is passed false for unlocked.
        MaterialGroup freeFrameGroup = new MaterialGroup();
        freeFrameGroup.setKey("frame_group1");
        freeFrameGroup.setSortOrder(4);

        addFrame(6, false, freeFrameGroup);
        addFrame(7, false, freeFrameGroup);
        addFrame(8, false, freeFrameGroup);
        addFrame(9, false, freeFrameGroup);

        addFrame(10, false, null);
        MaterialGroup freeFrameGroup2 = new MaterialGroup();
        freeFrameGroup2.setKey("frame_group2");
        freeFrameGroup2.setSortOrder(4);

        addFrame(11, false, freeFrameGroup2);
        addFrame(12, false, freeFrameGroup2);
        addFrame(13, false, freeFrameGroup2);
        addFrame(14, false, freeFrameGroup2);

        addFrame(15, false, null);

        MaterialGroup freeFrameGroup3 = new MaterialGroup();
        freeFrameGroup3.setKey("frame_group3");
        freeFrameGroup3.setSortOrder(4);

        addFrame(16, false, freeFrameGroup3);
        addFrame(17, false, freeFrameGroup3);
        addFrame(18, false, freeFrameGroup3);
        addFrame(19, false, freeFrameGroup3);

        addFrame(20, false, null);

        MaterialGroup freeFrameGroup4 = new MaterialGroup();
        freeFrameGroup4.setKey("frame_group4");
        // This group and frame_group5 use sort order 5, the other groups 4.
        freeFrameGroup4.setSortOrder(5);

        addFrame(21, false, freeFrameGroup4);
        addFrame(22, false, freeFrameGroup4);
        addFrame(23, false, freeFrameGroup4);
        addFrame(24, false, freeFrameGroup4);
        addFrame(25, false, freeFrameGroup4);

        addFrame(26, false, null);
        addFrame(27, false, null);


        MaterialGroup freeFrameGroup5 = new MaterialGroup();
        freeFrameGroup5.setKey("frame_group5");
        freeFrameGroup5.setSortOrder(5);

        addFrame(28, false, freeFrameGroup5);
        addFrame(29, false, freeFrameGroup5);
        addFrame(30, false, freeFrameGroup5);
        addFrame(31, false, freeFrameGroup5);
        addFrame(32, false, freeFrameGroup5);
        addFrame(33, false, null);

        MaterialGroup freeFrameGroup6 = new MaterialGroup();
        freeFrameGroup6.setKey("frame_group6");
        freeFrameGroup6.setSortOrder(4);

        addFrame(34, false, freeFrameGroup6);
        addFrame(35, false, freeFrameGroup6);
        addFrame(36, false, freeFrameGroup6);

    }
}
