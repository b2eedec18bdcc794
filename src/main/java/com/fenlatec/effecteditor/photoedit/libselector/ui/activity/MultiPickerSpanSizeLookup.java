/*
 * Sets how many grid columns each item in the activity's photo adapter takes, based on that item's
 * view type.
 */
package com.fenlatec.effecteditor.photoedit.libselector.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

class MultiPickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PAAbsMultiImagePickerActivity activity;

    MultiPickerSpanSizeLookup(PAAbsMultiImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = activity.photoAdapter.getItemViewType(position);
        // View type 1 takes 4 spans and every other type takes 1; for example, on a 4-span grid a
        // type-1 item fills a whole row.
        return viewType == 1 ? 4 : 1;
    }
}
