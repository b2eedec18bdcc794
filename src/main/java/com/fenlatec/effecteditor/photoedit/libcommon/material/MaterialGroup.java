/*
 * Holds one group of editor materials read from configuration: its metadata, its BaseRes items and
 * its lock settings. The source type is worked out lazily from the data URL. It decides whether
 * resolveDirectory returns that URL or a per-group folder under the app's files directory. Both
 * results are cached on first use, so set the data URL and group name before either is read. Call
 * applyLockFlags only after setItems, because it marks items by index.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.material;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.util.PrefsUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialGroup {
    private int count;// 资源数量
    private String cachePath;// 缓存路径
    private String dataUrl; // 资源存放路径（asset 或网络）
    private String key;
    private String groupName;
    private String description;
    private String bannerUrl;
    private String iconUrl;
    private String previewUrl;
    private int position;
    /**
     * -1 means not yet decided; getSourceType fills it in on first read.
     */
    private int sourceType = -1; // 0:asset 1:net.
    private int[] lockItems;
    private boolean locked;
    /**
     * Starts empty, but setItems may replace it with null, which the item getters check for.
     */
    private List<? extends BaseRes> items = new ArrayList<>();
    private int sortOrder;

    /**
     * Builds and caches filesDir/<groupName>/Content; because the result is kept, renaming the
     * group afterwards does not change it.
     */
    private String resolveCachePath(Context context) {
        if (this.cachePath == null) {
            this.cachePath = context.getFilesDir().getAbsolutePath() + File.separator + getGroupName() + File.separator + "Content";
        }
        return this.cachePath;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Asset groups (type 0) use the data URL itself as their directory; any other type, including
     * the fallback 1, uses the cache path.
     */
    public String resolveDirectory(Context context) {
        if (getSourceType() == 0) {
            return getDataUrl();
        }
        return resolveCachePath(context);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setItems(List<? extends BaseRes> items) {
        this.items = items;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLockItems(int[] lockItems) {
        this.lockItems = lockItems;
    }

    public String getDataUrl() {
        return this.dataUrl;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public void setBannerUrl(String value) {
        this.bannerUrl = value;
    }

    /**
     * Counts as expired when the stored unlock time under this group's key reads -1 or is more
     * than 86400000 ms (24 hours) old; an unlock stored 10 hours ago gives false.
     */
    public boolean isUnlockExpired(Context context) {
        long time = System.currentTimeMillis();
        long lastTime = PrefsUtils.getLong(context, "unlock_time", getKey());
        if (lastTime == -1 || time - lastTime > 86400000) {
            return true;
        }
        return false;
    }

    public BaseRes getFirstItem() {
        if (items != null && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    public void setSourceType(int value) {
        this.sourceType = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIconUrl(String value) {
        this.iconUrl = value;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

    public int[] getLockItems() {
        return this.lockItems;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Returns null when items is null or empty, like getFirstItem; for three items it returns
     * index 2.
     */
    public BaseRes getLastItem() {
        if (items != null && items.size() > 0) {
            return items.get(items.size() - 1);
        }
        return null;
    }


    public int getSourceType() {
        if (sourceType == -1) {
            sourceType = dataUrl == null || !dataUrl.startsWith("file:///android_asset") ? 1 : 0;
        }
        return sourceType;
    }

    public List<? extends BaseRes> getItems() {
        return items;
    }

    /**
     * A group flagged locked gets setUnlocked(true) on every item; otherwise only the listed
     * positions do, so {0, 5} on three items touches item 0 alone. Nothing is set back to false.
     */
    public void applyLockFlags() {
        if (items == null) {
            return;
        }
        if (isLocked()) {
            for (BaseRes item : items) {
                item.setUnlocked(true);
            }
        } else {
            int[] lockItems = getLockItems();
            if (lockItems != null && lockItems.length > 0) {
                for (int pos : lockItems) {
                    if (pos >= 0 && pos < items.size()) {
                        items.get(pos).setUnlocked(true);
                    }
                }
            }
        }
    }

    public boolean isLocked() {
        return locked;
    }
}
