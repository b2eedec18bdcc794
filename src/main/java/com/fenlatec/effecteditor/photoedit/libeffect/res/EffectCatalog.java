/*
 * Builds the fixed list of bundled effects. loadEffects clears one shared list and refills it with
 * 26 entries, each pointing at its own asset folder.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.res;

import java.util.ArrayList;
import java.util.List;

public class EffectCatalog {

    /**
     * getEffects returns this same list, so a later loadEffects changes what callers already hold.
     */
    private List<EffectItem> effects = new ArrayList<>();

    public List<EffectItem> getEffects() {
        return effects;
    }

    // 查询所有的特效并加载
    public void loadEffects() {
        effects.clear();
        for(int i = 1;i <= 26;i++) {
            EffectItem item = new EffectItem();
            String path = "file:///android_asset/effect/E" + i;
            item.setIconPath(path + "/icon.png");
            item.setForegroundPath(path + "/f.png");
            item.setBackgroundPath(path + "/b.png");
            effects.add(item);
        }
    }
}
