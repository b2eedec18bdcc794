/*
 * Forwards a chosen sticker to the owner's stickerListener when one is set, and sends a locked
 * sticker to the owner's bind with the adapter given at construction and the label "Stickers".
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.adapter.StickerAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ImageRes;

/**
 * Sticker item click listener
 */
class StickerClickListener implements StickerAdapter.OnStickerClickListener {
    final StickerFuncView owner;
    final StickerAdapter adapter;

    StickerClickListener(StickerFuncView owner, StickerAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onStickerSelected(ImageRes sticker) {
        if (owner.stickerListener != null) {
            owner.stickerListener.onStickerSelected(sticker);
        }
    }

    @Override
    public void onStickerLocked(ImageRes sticker) {
        owner.bind(sticker, adapter, "Stickers");
    }
}
