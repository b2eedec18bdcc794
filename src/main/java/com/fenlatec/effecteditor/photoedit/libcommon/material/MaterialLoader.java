/*
 * Builds the sticker, filter and background material groups from the material_config.json string
 * and keeps them in three static lists that the getters return directly. loadConfig must run
 * first; until then each getter returns an empty list. parseGroups turns each JSON array into
 * MaterialGroup objects. Each per-type loader then creates numbered resource items from the
 * group's count and directory and applies the lock flags. For filters and backgrounds it also puts
 * a built-in group at index 0.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.material;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ImageRes;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.d.b_2;
import jp.co.cyberagent.android.gpuimage.d.e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialLoader {
    /**
     * Each load assigns a new list rather than clearing this one, so a list obtained before
     * reloading keeps the old groups.
     */
    private static List<MaterialGroup> stickerGroups = new ArrayList<>();
    private static List<MaterialGroup> bgGroups = new ArrayList<>();
    private static List<MaterialGroup> filterGroups = new ArrayList<>();

    public static List<MaterialGroup> getBgGroups() {
        return bgGroups;
    }

    /**
     * Reads each JSON object into a MaterialGroup with only metadata set; the caller fills in
     * items. optString gives an empty string for a missing key, a missing count reads 0 and a
     * missing group_lock reads false. Any exception ends the loop and the groups read so far are
     * returned, so a bad entry drops itself and every entry after it.
     */
    private static List<MaterialGroup> parseGroups(Context context, String prefix, JSONArray array) {
        List<MaterialGroup> groups = new ArrayList<>();
        if (array == null) {
            return groups;
        }
        int i = 0;
        try {
            while (i < array.length()) {
                JSONObject obj = array.getJSONObject(i);
                MaterialGroup group = new MaterialGroup();
                group.setCount(obj.optInt("count"));
                group.setDataUrl(obj.optString("data_url"));
                group.setGroupName(obj.optString("group_name"));
                group.setLocked(obj.optBoolean("group_lock"));
                group.setDescription(obj.optString("group_describe"));
                group.setBannerUrl(obj.optString("group_banner_url"));
                group.setPreviewUrl(obj.optString("group_preview_url"));
                group.setIconUrl(obj.optString("group_icon_url"));
                // The key is prefix plus group name, e.g. "Sticker" and "Cute" give
                // "Sticker_Cute"; isUnlockExpired reads the unlock time under it.
                group.setKey(prefix + "_" + group.getGroupName());
                // An absent or empty group_lock_items array leaves lockItems null, so only
                // group_lock can flag items.
                JSONArray optArray = obj.optJSONArray("group_lock_items");
                if (optArray != null) {
                    int optLen = optArray.length();
                    if (optLen > 0) {
                        int[] arr = new int[optLen];
                        for (int j = 0; j < optLen; j++) {
                            arr[j] = optArray.optInt(j);
                        }
                        group.setLockItems(arr);
                    }
                }
                groups.add(group);
                i++;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return groups;
    }

    /**
     * A JSONException from the top-level parse is printed and leaves all three lists as they were.
     * A missing section gives an empty sticker list, or only the built-in group for filters and
     * backgrounds.
     */
    public static void loadConfig(Context context) {
        String jsonStr = e.b(context, "material_config.json");
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            loadStickers(context, jsonObject.optJSONArray("sticker"));
            loadFilters(context, jsonObject.optJSONArray("filter"));
            loadBackgrounds(context, jsonObject.optJSONArray("bg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsed groups get positions 1..n so that the Color group, inserted later at index 0 with
     * position 0, keeps each position equal to its list index.
     */
    private static void loadBackgrounds(Context context, JSONArray array) {
        bgGroups = parseGroups(context, "Bg", array);
        for (int i = 0; i < bgGroups.size(); i++) {
            MaterialGroup group = bgGroups.get(i);
            List<BaseRes> list = new ArrayList<>();
            group.setItems(list);
            group.setPosition(i + 1);
            // The group icon is overwritten with its first image, so the JSON group_icon_url is
            // not kept for backgrounds.
            group.setIconUrl(group.resolveDirectory(context) + "/img1.jpg");
            for (int j = 1; j <= group.getCount(); j++) {
                BackgroundRes res = new BackgroundRes();
                res.setAssetPath(group.resolveDirectory(context) + "/img" + j + ".jpg");
                res.setIconPath(group.resolveDirectory(context) + "/img" + j + ".jpg");
                // Title is the group name's first letter plus the index, e.g. "Nature" with count
                // 3 gives N1, N2 and N3; substring(0, 1) needs a non-empty group name.
                res.setTitle(group.getGroupName().substring(0, 1) + j);
                res.setFrameGroup(group);
                list.add(res);
            }
            group.applyLockFlags();
        }
        // The Color group is built in code, not from JSON: 36 BackgroundRes entries named C1 to
        // C36, each holding one colour int and pointing back to colorBg.
        MaterialGroup colorBg = new MaterialGroup();
        List<BaseRes> colorItems = new ArrayList<>();
        // A fresh Builder is made for each entry so no setting carries over from the previous one.
        BackgroundRes.Builder builder = new BackgroundRes.Builder();
        builder.setColor(-1);
        builder.setFrameGroup(colorBg);
        builder.setName("C1");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-1779520);
        builder.setFrameGroup(colorBg);
        builder.setName("C2");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-3355444);
        builder.setFrameGroup(colorBg);
        builder.setName("C3");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-5592406);
        builder.setFrameGroup(colorBg);
        builder.setName("C4");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-8947849);
        builder.setFrameGroup(colorBg);
        builder.setName("C5");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-11908536);
        builder.setFrameGroup(colorBg);
        builder.setName("C6");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-16777216);
        builder.setFrameGroup(colorBg);
        builder.setName("C7");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-2374923);
        builder.setFrameGroup(colorBg);
        builder.setName("C8");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-1064715);
        builder.setFrameGroup(colorBg);
        builder.setName("C9");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-3249966);
        builder.setFrameGroup(colorBg);
        builder.setName("C10");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-8045687);
        builder.setFrameGroup(colorBg);
        builder.setName("C11");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-6516024);
        builder.setFrameGroup(colorBg);
        builder.setName("C12");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-6594071);
        builder.setFrameGroup(colorBg);
        builder.setName("C13");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-10014036);
        builder.setFrameGroup(colorBg);
        builder.setName("C14");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-9807198);
        builder.setFrameGroup(colorBg);
        builder.setName("C15");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-11189213);
        builder.setFrameGroup(colorBg);
        builder.setName("C16");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-8956603);
        builder.setFrameGroup(colorBg);
        builder.setName("C17");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-10078922);
        builder.setFrameGroup(colorBg);
        builder.setName("C18");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-5608081);
        builder.setFrameGroup(colorBg);
        builder.setName("C19");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-987545);
        builder.setFrameGroup(colorBg);
        builder.setName("C20");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-992665);
        builder.setFrameGroup(colorBg);
        builder.setName("C21");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-14847);
        builder.setFrameGroup(colorBg);
        builder.setName("C22");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-21998);
        builder.setFrameGroup(colorBg);
        builder.setName("C23");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-686062);
        builder.setFrameGroup(colorBg);
        builder.setName("C24");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-626601);
        builder.setFrameGroup(colorBg);
        builder.setName("C25");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-1092762);
        builder.setFrameGroup(colorBg);
        builder.setName("C26");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-1217370);
        builder.setFrameGroup(colorBg);
        builder.setName("C27");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-1610625);
        builder.setFrameGroup(colorBg);
        builder.setName("C28");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-64938);
        builder.setFrameGroup(colorBg);
        builder.setName("C29");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-4335033);
        builder.setFrameGroup(colorBg);
        builder.setName("C30");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-9067946);
        builder.setFrameGroup(colorBg);
        builder.setName("C31");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-10566762);
        builder.setFrameGroup(colorBg);
        builder.setName("C32");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-12918166);
        builder.setFrameGroup(colorBg);
        builder.setName("C33");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-7284760);
        builder.setFrameGroup(colorBg);
        builder.setName("C34");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-15631361);
        builder.setFrameGroup(colorBg);
        builder.setName("C35");
        colorItems.add(builder.build());
        builder = new BackgroundRes.Builder();
        builder.setColor(-13869658);
        builder.setFrameGroup(colorBg);
        builder.setName("C36");
        colorItems.add(builder.build());
        // Source type is fixed to 0, so resolveDirectory would return the data URL, which stays
        // null. Count stays 0 though 36 items exist, and applyLockFlags is not called, so no item
        // is marked.
        colorBg.setSourceType(0);
        colorBg.setGroupName("Color");
        colorBg.setIconUrl("file:///android_asset/bg/color/group_icon.png");
        // This key does not follow the prefix_name pattern of parsed groups.
        colorBg.setKey("BgColor");
        colorBg.setPosition(0);
        colorBg.setItems(colorItems);
        // Inserted at the head only after the loop, so the loop above sees parsed groups alone.
        bgGroups.add(0, colorBg);
    }

    public static List<MaterialGroup> getFilterGroups() {
        return filterGroups;
    }

    /**
     * Filters use the same position scheme, with a None group at index 0 holding a single Original
     * item.
     */
    private static void loadFilters(Context context, JSONArray array) {
        filterGroups = parseGroups(context, "Filter", array);
        MaterialGroup noneGroup = new MaterialGroup();
        noneGroup.setPosition(0);
        noneGroup.setGroupName("None");
        List<BaseRes> noneItems = new ArrayList<>();
        // filterRes is also used inside the loop: it takes the first parsed group's icon bitmap,
        // so with no filter groups its bitmap is never set.
        FilterRes filterRes = new FilterRes();
        filterRes.setTitle("Original");
        filterRes.setFrameGroup(noneGroup);
        noneItems.add(filterRes);
        noneGroup.setItems(noneItems);
        noneGroup.setKey("filter_none");
        for (int i = 0; i < filterGroups.size(); i++) {
            MaterialGroup filterGroup = filterGroups.get(i);
            filterGroup.setPosition(i + 1);
            List<BaseRes> list = new ArrayList<>();
            filterGroup.setItems(list);
            // One bitmap per group, obtained for the group_icon.png in the group directory and
            // shared by every item in it.
            Bitmap defaultBmp = b_2.a(context, filterGroup.resolveDirectory(context) + "/group_icon.png");
            if (i == 0) {
                filterRes.setBitmap(defaultBmp);
            }
            for (int j = 1; j <= filterGroup.getCount(); j++) {
                FilterRes res = new FilterRes();
                // Items point at lookup1.png to lookupN.png, but their icon path is the group's
                // JSON group_icon_url, unlike backgrounds, which use their images.
                res.setAssetPath(filterGroup.resolveDirectory(context) + "/lookup" + j + ".png");
                res.setIconPath(filterGroup.getIconUrl());
                // Titles use a dash: a group "Vintage" gives V-1, V-2 and so on.
                res.setTitle(filterGroup.getGroupName().substring(0, 1) + "-" + j);
                res.setFrameGroup(filterGroup);
                res.setBitmap(defaultBmp);
                list.add(res);
            }
            filterGroup.applyLockFlags();
        }
        filterGroups.add(0, noneGroup);
    }

    public static List<MaterialGroup> getStickerGroups() {
        return stickerGroups;
    }

    /**
     * Sticker items are plain ImageRes entries for img1.png to imgN.png, each used as both asset
     * and icon path. No title or position is set, so every sticker group keeps position 0, and no
     * built-in group is added.
     */
    private static void loadStickers(Context context, JSONArray array) {
        stickerGroups = parseGroups(context, "Sticker", array);
        for (MaterialGroup group : stickerGroups) {
            List<BaseRes> list = new ArrayList<>();
            group.setItems(list);
            for (int j = 1; j <= group.getCount(); j++) {
                ImageRes stickerRes = new ImageRes();
                stickerRes.setAssetPath(group.resolveDirectory(context) + "/img" + j + ".png");
                stickerRes.setIconPath(group.resolveDirectory(context) + "/img" + j + ".png");
                stickerRes.setFrameGroup(group);
                list.add(stickerRes);
            }
            group.applyLockFlags();
        }
    }
}
