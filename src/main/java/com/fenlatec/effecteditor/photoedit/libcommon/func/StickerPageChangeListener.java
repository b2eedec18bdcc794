/*
 * Keeps the group indicator in step with the sticker pager by selecting the indicator at each
 * newly selected page position.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the group indicator with the pages
 */
class StickerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final StickerFuncView owner;

    StickerPageChangeListener(StickerFuncView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.indicatorAdapter.setSelectedPosition(position);
    }
}
