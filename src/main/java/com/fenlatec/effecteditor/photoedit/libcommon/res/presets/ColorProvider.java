/*
 * Holds a palette of ColorItem entries, each wrapping one packed color int. The constructor leaves
 * the list empty, so populate must run before getColors returns anything.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res.presets;

import com.fenlatec.effecteditor.photoedit.libcommon.res.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class ColorProvider {
    private List<ColorItem> colors;

    public ColorProvider(){
        colors = new ArrayList<>();
    }

    private ColorItem createColor(int color){
        ColorItem colorItem = new ColorItem();
        colorItem.setColor(color);
        return colorItem;
    }

    /**
     * Returns the backing list directly, so entries that populate adds later show up in a list the
     * caller already holds.
     */
    public List<ColorItem> getColors(){
        return colors;
    }

    // ARGB color values; 0 is fully transparent
    public void populate(){

        colors.add(createColor(0));
        colors.add(createColor(-1));
        colors.add(createColor(-3355444));
        colors.add(createColor(-5592406));
        colors.add(createColor(-8947849));
        colors.add(createColor(-11908536));
        colors.add(createColor(-16777216));
        colors.add(createColor(-2374923));
        colors.add(createColor(-1064715));
        colors.add(createColor(-3249966));
        colors.add(createColor(-8045687));
        colors.add(createColor(-6516024));
        colors.add(createColor(-6594071));
        colors.add(createColor(-10014036));
        colors.add(createColor(-9807198));
        colors.add(createColor(-11189213));
        colors.add(createColor(-8956603));
        colors.add(createColor(-10078922));
        colors.add(createColor(-5608081));
        colors.add(createColor(-987545));
        colors.add(createColor(-992665));
        colors.add(createColor(-14847));
        colors.add(createColor(-21998));
        colors.add(createColor(-686062));
        colors.add(createColor(-626601));
        colors.add(createColor(-1092762));
        colors.add(createColor(-1217370));
        colors.add(createColor(-1610625));
        colors.add(createColor(-64938));
        colors.add(createColor(-4335033));
        colors.add(createColor(-9067946));
        colors.add(createColor(-10566762));
        colors.add(createColor(-12918166));
        colors.add(createColor(-7284760));
        colors.add(createColor(-15631361));
        colors.add(createColor(-13869658));
    }
}
