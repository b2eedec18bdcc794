/*
 * Flattens the items of several MaterialGroups into one RecyclerView list of BackgroundRes entries
 * and tracks one selected row by index. Each row shows the item's title and either a solid colour
 * or an icon loaded with Glide, with extra margin at the first and last item of each group. A tap
 * first reports the item's group through onEffectSelected. It then either scrolls and calls
 * onLockedItemClicked, or selects the row and calls onItemSelected, depending on isUnlocked.
 * scrollToEffect jumps to a group's first item, and the first RecyclerView parent seen in
 * onCreateViewHolder is kept and given a BgScrollListener.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BgListAdapter extends RecyclerView.Adapter<BgListAdapter.BgViewHolder> implements AdapterMarker {
    /**
     * Holds every group's items in group order, and adapter positions index straight into this
     * list.
     */
    List<BackgroundRes> items = new ArrayList<>();

    BgSelectListener listener;

    /**
     * Set to true on every tap before any callback. It is package-visible and is not read inside
     * this class.
     */
    boolean ignoreScroll;

    /**
     * Updated by scrollToEffect to the group's position value.
     */
    int centerIndex = 0;

    private Context context;

    private RecyclerView recyclerView;

    /**
     * -1 means no row is selected, so no row shows the selected view until selectIndex or select
     * runs.
     */
    private int selectedIndex = -1;

    private int padding;

    public BgListAdapter(Context context, List<MaterialGroup> groups) {
        this.context = context;
        // Margin added at group boundaries: 5 dp converted to pixels by DensityUtil.
        padding = DensityUtil.dpToPx(context, 5.0f);
        for (MaterialGroup group : groups) {
            // The cast is unchecked, so the element type of each group's items is not verified
            // here.
            items.addAll((Collection<? extends BackgroundRes>) group.getItems());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Re-binds the old row if there was one, and the new row if it is non-negative. Passing -1
     * clears the selection without scrolling. For example, going from 2 to 5 re-binds rows 2 and
     * 5, while going from 5 to -1 re-binds only row 5.
     */
    public void selectIndex(int index, boolean scroll) {
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (lastIndex >= 0) {
            notifyItemChanged(lastIndex);
        }
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex);
            if (scroll) {
                ScrollUtils.scrollToCenter(recyclerView, selectedIndex);
            }
        }
    }

    /**
     * indexOf compares by equals, so it finds the first entry equal to the group's first item. The
     * layout manager then places that position at offset 0 from the start of the list. Nothing
     * happens until the RecyclerView has been captured, and the cast requires a
     * LinearLayoutManager.
     */
    public void scrollToEffect(MaterialGroup group) {
        BackgroundRes firstItem = (BackgroundRes) group.getFirstItem();
        int index = items.indexOf(firstItem);
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                centerIndex = group.getPosition();
                // Stopping any running scroll first keeps it from carrying the list past the
                // requested position.
                recyclerView.stopScroll();
                layoutManager.scrollToPositionWithOffset(index, 0);
                layoutManager.setSmoothScrollbarEnabled(true);
            }
        }

    }


    @Override
    public void onBindViewHolder(@NonNull BgViewHolder holder, int position) {
        BackgroundRes item = items.get(position);
        holder.selectedView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        holder.nameView.setText(item.getTitle());

        if (item.isColor()) {
            holder.iconView.setImageBitmap(null);
            holder.iconView.setBackgroundColor(item.getColor());
        } else {
            Glide.with(context)
                    .load(item.getIconPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iconView);
        }

        // Margins are reset to 0 first because holders are recycled, and a holder last used at a
        // group edge would otherwise keep its padding. The edge checks use identity against the
        // group's first and last items, so a one-item group gets padding on both sides.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        MaterialGroup group = item.getFrameGroup();
        if (item == group.getFirstItem()) {
            layoutParams.leftMargin = padding;
        }

        if (item == group.getLastItem()) {
            layoutParams.rightMargin = padding;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    public void setListener(BgSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public BgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first RecyclerView parent is kept, so the scroll listener is attached once.
        // setOnScrollListener replaces any listener previously set through it.
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
            recyclerView.setOnScrollListener(new BgScrollListener(this));
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_bg_list, parent, false);
        return new BgViewHolder(contentView);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void select(int index) {
        selectIndex(index, true);
    }

    /**
     * Changes the selection without notify calls, so rows keep their old look until the caller
     * refreshes them.
     */
    public void setSelectedIndexSilently(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface BgSelectListener {

        void onItemSelected(BgListAdapter adapter, BackgroundRes item);

        void onEffectSelected(BgListAdapter adapter, MaterialGroup group, int index);

        void onLockedItemClicked(BgListAdapter adapter, BackgroundRes item);
    }

    public class BgViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        private TextView nameView;

        private View selectedView;

        public BgViewHolder(View contentView) {
            super(contentView);
            iconView = contentView.findViewById(R.id.icon);
            nameView = contentView.findViewById(R.id.name);
            selectedView = contentView.findViewById(R.id.selected_view);

            // The group callback fires on every tap before the item is checked. When isUnlocked
            // returns true, the list only scrolls to the row and onLockedItemClicked is called,
            // leaving the selection unchanged. Otherwise select re-binds and scrolls, and
            // onItemSelected follows.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                BackgroundRes item = items.get(adapterPosition);
                MaterialGroup frameGroup = item.getFrameGroup();
                ignoreScroll = true;
                if (listener != null) {
                    listener.onEffectSelected(BgListAdapter.this, frameGroup, frameGroup.getPosition());
                }
                if (item.isUnlocked(context)) {
                    ScrollUtils.scrollToCenter(recyclerView, adapterPosition);
                    if (listener != null) {
                        listener.onLockedItemClicked(BgListAdapter.this, item);
                    }
                } else {
                    select(adapterPosition);
                    if (listener != null) {
                        listener.onItemSelected(BgListAdapter.this, item);
                    }
                }

            });
        }

    }


}
