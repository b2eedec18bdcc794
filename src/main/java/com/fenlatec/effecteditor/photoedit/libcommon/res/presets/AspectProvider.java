/*
 * Builds the fixed list of aspect-ratio choices, each with a title, a width-to-height ratio and
 * icon dimensions converted from dp to pixels. The constructor fills the list right away.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res.presets;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.res.AspectRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AspectProvider {
    private List<AspectRes> ratios;

    public AspectProvider(Context context){
        populate(context);
    }

    /**
     * Returns the live list itself. A later populate call swaps in a new list, so earlier
     * references keep the old entries.
     */
    public List<AspectRes> getRatios() {
        return ratios;
    }

    /**
     * Replaces the list rather than appending, so repeated calls still leave 12 entries. Ratios
     * are the title's width over its height; for example, "16:9" is 16/9 ≈ 1.78 and "3:4" is 0.75.
     * "Original" takes -1 and "Free" takes 0, neither of which is a real ratio.
     */
    public void populate(Context context){
        ratios = new ArrayList<>();
        ratios.add(createRatio(context,"Original",-1, 49, 48));
        ratios.add(createRatio(context, "Free",0, 49, 48));
        ratios.add(createRatio(context,"Gold",0.618f, 34, 48));
        ratios.add(createRatio(context,"1:1",1, 48, 48));
        ratios.add(createRatio(context,"3:4",0.75f, 38, 48));
        ratios.add(createRatio(context,"4:3",(float)4/3, 48, 42));
        ratios.add(createRatio(context,"9:16",(float)9/16, 29, 48));
        ratios.add(createRatio(context,"16:9",(float)16/9, 48, 28));
        ratios.add(createRatio(context,"4:5",(float)4/5, 42, 48));
        ratios.add(createRatio(context,"5:4",(float)5/4, 48, 42));
        ratios.add(createRatio(context,"2:3",(float)2/3, 30, 48));
        ratios.add(createRatio(context,"3:2",(float)3/2, 48, 30));
    }

    /**
     * Icon sizes are given in dp with the longer side at 48, except "Original" and "Free" at
     * 49×48. Each is converted separately with DensityUtil.dpToPx, so "16:9" becomes 48×28 dp
     * scaled to the device density.
     */
    private AspectRes createRatio(Context context, String title, float ratio, int iconWidth, int iconHeight){
        AspectRes ratioRes = new AspectRes();
        ratioRes.setTitle(title);
        ratioRes.setRatio(ratio);
        ratioRes.setIconWidth(DensityUtil.dpToPx(context, iconWidth));
        ratioRes.setIconHeight(DensityUtil.dpToPx(context, iconHeight));
        return ratioRes;
    }
}
