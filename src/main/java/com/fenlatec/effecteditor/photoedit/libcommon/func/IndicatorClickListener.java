/*
 * Turns a tap on a sticker group indicator into a page change on the owner's pager, so indicator
 * positions must line up with page positions.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.adapter.StickerIndicatorAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;

/**
 * Sticker group indicator click listener
 */
class IndicatorClickListener implements StickerIndicatorAdapter.OnIndicatorClickListener {
    final StickerFuncView owner;

    IndicatorClickListener(StickerFuncView owner) {
        this.owner = owner;
    }

    @Override
    public void onIndicatorSelected(MaterialGroup group, int position) {
        owner.pager.setCurrentItem(position);
    }
}
