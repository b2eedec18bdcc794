/*
 * Reports the material group at the first visible position of the background list to the owning
 * adapter's listener. While the list moves, it reports only when that group's position changes.
 * When scrolling stops, it always reports. While the adapter's ignoreScroll flag is set, both
 * callbacks do nothing, and the flag is cleared at the next idle or dragging state.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;

class BgScrollListener extends RecyclerView.OnScrollListener {
    final BgListAdapter owner;

    BgScrollListener(BgListAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (owner.ignoreScroll) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The first visible item stands in for the centre item.
        int visibleCenterIndex = layoutManager.findFirstVisibleItemPosition();
        // Items map to groups, so moving across several items of one group leaves centerIndex
        // unchanged and fires no callback.
        MaterialGroup visibleGroup = owner.items.get(visibleCenterIndex).getFrameGroup();
        int lastIndex = owner.centerIndex;
        owner.centerIndex = visibleGroup.getPosition();
        if (owner.listener != null && owner.centerIndex != lastIndex) {
            owner.listener.onEffectSelected(owner, visibleGroup, owner.centerIndex);
        }
    }



    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (owner.ignoreScroll) {
            // Settling or a fresh user drag ends the suppressed period.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                owner.ignoreScroll = false;
            }
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Idle re-reports even an unchanged group, confirming the settled selection.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int visibleCenterIndex = layoutManager.findFirstVisibleItemPosition();
            MaterialGroup visibleGroup = owner.items.get(visibleCenterIndex).getFrameGroup();
            owner.centerIndex = visibleGroup.getPosition();
            if (owner.listener != null) {
                owner.listener.onEffectSelected(owner, visibleGroup, owner.centerIndex);
            }
        }

    }

}
