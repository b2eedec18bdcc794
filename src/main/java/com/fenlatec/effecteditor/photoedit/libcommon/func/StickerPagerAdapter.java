/*
 * Gives the pager one page per entry in the owner's stickers list, building each with the owner's
 * createPage and adding it to the container; each page is its own key, so destroyItem removes that
 * view again.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * One page of stickers per sticker group
 */
class StickerPagerAdapter extends PagerAdapter {
    final StickerFuncView owner;

    StickerPagerAdapter(StickerFuncView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks for none.
        return owner.stickers == null ? 0 : owner.stickers.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = owner.createPage(owner.stickers.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
