/*
 * Builds a fixed list of eight adjustment entries once, when constructed, each holding an asset
 * icon path, a second path used as the selected icon, an AdjustItem type and a title read from
 * string resources. getItems hands out that one list, so its order is the order of the add calls
 * below and changes made by any caller are seen by every later caller.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res.presets;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.AdjustItem;

import java.util.ArrayList;
import java.util.List;

public class AdjustProvider {
    private List<AdjustItem> items;

    /**
     * The context is needed only for string lookups; the list is complete before the constructor
     * returns.
     */
    public AdjustProvider(Context context){
        populate(context);
    }

    /**
     * Copies the four values onto a new AdjustItem with no checks.
     */
    private AdjustItem createAdjust(String iconPath, String selectedIconPath, AdjustItem.AdjustType type, String title){
        AdjustItem item = new AdjustItem();
        item.setIconPath(iconPath);
        item.setSelectedIconPath(selectedIconPath);
        item.setType(type);
        item.setTitle(title);

        return item;
    }

    /**
     * Each call replaces the list with a new one rather than appending, so the count stays eight.
     */
    private void populate(Context context){
        items = new ArrayList<>();
        items.add(createAdjust("file:///android_asset/adjust/abc_aj_brightness_n.png",
                "file:///android_asset/adjust/abc_aj_brightness_s.png", AdjustItem.AdjustType.BRIGHTNESS,
                context.getString(R.string.adjust_brightness)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_contrast_n.png",
                "file:///android_asset/adjust/abc_aj_contrast_s.png", AdjustItem.AdjustType.CONTRAST,
                context.getString(R.string.adjust_contrast)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_saturation_n.png",
                "file:///android_asset/adjust/abc_aj_saturation_s.png", AdjustItem.AdjustType.SATURATION,
                context.getString(R.string.adjust_saturation)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_exposure_n.png",
                "file:///android_asset/adjust/abc_aj_exposure_s.png", AdjustItem.AdjustType.EXPOSURE,
                context.getString(R.string.adjust_exposure)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_white_balance_n.png",
                "file:///android_asset/adjust/abc_aj_white_balance_s.png", AdjustItem.AdjustType.WHITE_BALANCE,
                context.getString(R.string.adjust_white)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_highlight_n.png",
                "file:///android_asset/adjust/abc_aj_highlight_s.png", AdjustItem.AdjustType.HIGHLIGHT,
                context.getString(R.string.adjust_high)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_shadow_n.png",
                "file:///android_asset/adjust/abc_aj_shadow_s.png", AdjustItem.AdjustType.SHADOW,
                context.getString(R.string.adjust_shadow)));

        items.add(createAdjust("file:///android_asset/adjust/abc_aj_sharpen_n.png",
                "file:///android_asset/adjust/abc_aj_sharpen_s.png", AdjustItem.AdjustType.SHARPEN,
                context.getString(R.string.adjust_sharpen)));
    }

    /**
     * The context parameter is not used; the same list instance is returned each time, never a
     * copy.
     */
    public List<AdjustItem> getItems(Context context){
        return this.items;
    }
}
