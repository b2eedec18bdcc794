/*
 * Builds a fixed, ordered list of aspect-ratio presets, each an AspectRes, and hands that list out
 * through getRatios. The constructor calls initRatios, which adds every entry through createRatio.
 * createRatio converts each entry's icon size from dp with the given Context, so the stored sizes
 * depend on that Context's density.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res.presets;

import android.content.Context;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.AspectRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AspectRatioList {
    /**
     * initRatios replaces this list on each call. getRatios returns this same object rather than a
     * copy, so a caller that adds or removes entries changes what every later caller sees.
     */
    private List<AspectRes> ratios;

    public AspectRatioList(Context context) {
        initRatios(context);
    }

    /**
     * Icon sizes arrive in dp and are stored only after DensityUtil.dpToPx. iconRes, title and
     * ratio are stored exactly as given, including the -1 and null markers used in initRatios.
     */
    private AspectRes createRatio(Context context, int iconRes, String title, float ratio, int iconWidth, int iconHeight) {
        AspectRes aspectRes = new AspectRes();
        aspectRes.setIconRes(iconRes);
        aspectRes.setRatio(ratio);
        aspectRes.setTitle(title);
        aspectRes.setIconWidth(DensityUtil.dpToPx(context, iconWidth));
        aspectRes.setIconHeight(DensityUtil.dpToPx(context, iconHeight));
        return aspectRes;
    }

    public List<AspectRes> getRatios() {
        return ratios;
    }

    public void initRatios(Context context) {
        ratios = new ArrayList<>();

        // Entries come in two shapes: a drawable id with a null title, or -1 for iconRes with a
        // text title. In every entry the longer icon side is 48 dp and the shorter one follows the
        // ratio. For example, 9f / 16f = 0.5625 gets a 28 x 48 icon, while 16f / 9f gets 48 x 28.
        // Only this first entry uses -1f as its ratio, with a square icon.
        ratios.add(createRatio(context, R.drawable.abc_ratio_full_n, null, -1f, 48, 48));
        ratios.add(createRatio(context, R.drawable.abc_ratio_ins_1_1_n, null, 1f / 1f, 48, 48));
        ratios.add(createRatio(context, R.drawable.abc_ratio_ins_4_5_n, null, 4f / 5f, 42, 48));
        ratios.add(createRatio(context, R.drawable.abc_ratio_ins_story_n, null, 9f / 16f, 28, 48));
        ratios.add(createRatio(context, -1, "5:4", 5f / 4f, 48, 42));
        ratios.add(createRatio(context, -1, "3:4", 3f / 4f, 38, 48));
        ratios.add(createRatio(context, -1, "4:3", 4f / 3f, 48, 42));

        ratios.add(createRatio(context, R.drawable.abc_ratio_poto_post_n, null, 2f / 3f, 42, 48));
        // Ratio values repeat across entries: 4f / 3f appears here and above, and 16f / 9f appears
        // twice. Code that looks up a preset by ratio alone can therefore match more than one
        // entry.
        ratios.add(createRatio(context, R.drawable.abc_ratio_fb_post_n, null, 4f / 3f, 48, 34));
        ratios.add(createRatio(context, -1, "2:3", 2f / 3f, 30, 48));
        ratios.add(createRatio(context, -1, "3:2", 3f / 2f, 48, 30));
        ratios.add(createRatio(context, -1, "9:16", 9f / 16f, 29, 48));
        ratios.add(createRatio(context, -1, "16:9", 16f / 9f, 48, 28));

        ratios.add(createRatio(context, R.drawable.abc_ratio_twitter_post_n, null, 2f / 1f, 48, 26));
        ratios.add(createRatio(context, R.drawable.abc_ratio_twitter_header_n, null, 3f / 1f, 48, 24));
        ratios.add(createRatio(context, R.drawable.abc_ratio_youtube_conver_n, null, 16f / 9f, 48, 30));
    }
}
