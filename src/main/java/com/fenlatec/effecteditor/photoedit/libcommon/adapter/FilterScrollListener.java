/*
 * Reports which material group is showing as the filter list scrolls, by looking up the first
 * visible filter and taking its frame group's position. Shares state with the owning adapter: its
 * ignoreScroll flag turns off handling, and its lastPosition remembers the last reported group.
 * While scrolling, the listener is told only when the group changes; when the list comes to rest
 * it is always told.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DebugLog;

class FilterScrollListener extends RecyclerView.OnScrollListener {
    final FilterAdapter owner;

    FilterScrollListener(FilterAdapter owner) { this.owner = owner; }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        DebugLog.log("list_test", "scroll idle " + newState);
        // While ignoreScroll is set, every event is skipped; the flag is cleared on idle or
        // dragging, so the next user gesture is handled again.
        if (owner.ignoreScroll) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                owner.ignoreScroll = false;
            }
            return;
        }
        LinearLayoutManager llm = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if(llm != null) {
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                int pos = llm.findFirstVisibleItemPosition();
                FilterRes res = owner.filters.get(pos);
                MaterialGroup group = res.getFrameGroup();
                // lastPosition holds the group's position, not the adapter index, so several
                // filters in one group map to one value.
                owner.lastPosition = group.getPosition();
                DebugLog.log("list_test", "scroll idle pos " + owner.lastPosition);
                if(owner.listener != null) {
                    // Settling always re-reports the current group, even if onScrolled already
                    // reported it.
                    owner.listener.onEditorSelected(owner, group, owner.lastPosition);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        DebugLog.log("list_test", "scroll");
        if (owner.ignoreScroll) {
            return;
        }
        LinearLayoutManager llm = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if(llm != null) {
            int pos = llm.findFirstVisibleItemPosition();
            FilterRes res = owner.filters.get(pos);
            MaterialGroup group = res.getFrameGroup();
            int lastPosition = owner.lastPosition;
            owner.lastPosition = group.getPosition();
            DebugLog.log("list_test", "scroll old pos " + lastPosition + "new pos " + owner.lastPosition);
            // Example: moving from a filter in group 2 to another in group 2 leaves lastPosition
            // at 2, so no call; crossing into group 3 fires once.
            if(owner.listener != null && owner.lastPosition != lastPosition){
                owner.listener.onEditorSelected(owner, group, owner.lastPosition);
            }
        }
    }
}
