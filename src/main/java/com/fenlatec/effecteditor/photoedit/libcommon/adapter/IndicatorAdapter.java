/*
 * Shows one icon per MaterialGroup in a RecyclerView, with a selected state and a lock flag on
 * each row, and reports taps with the group and its position. Selection is an index starting at 0.
 * select re-binds the old and new rows and scrolls to the new one, while setSelectedIndex changes
 * it without re-binding. Icons load with Glide from each group's icon URL with disk caching off,
 * and a null list gives zero rows.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.vip.VipManager;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {

    private List<MaterialGroup> items;

    private Context context;

    private IndicatorSelectListener listener;

    private RecyclerView recyclerView;

    /**
     * Starts at 0, so the first group shows as selected until another index is set.
     */
    private int selectedIndex = 0;

    public IndicatorAdapter(Context context, List<MaterialGroup> items) {
        this.context = context;
        // Kept by reference, so later changes to the caller's list are seen on the next count or
        // bind.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
        MaterialGroup group = items.get(position);
        holder.selectedView.setSelected(selectedIndex == position);
        Glide.with(context)
                .load(group.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.iconView);

        // The lock flag shows only when all three checks hold: the group is locked, VipManager
        // reports no active VIP, and isUnlockExpired returns true for this context. For example, a
        // locked group whose unlock has not expired shows no flag.
        boolean showLockedFlag = group.isLocked()
                && !VipManager.isVipActive()
                && group.isUnlockExpired(context);
        // INVISIBLE keeps the flag's space in the layout even when it is hidden.
        holder.lockFlagView.setVisibility(showLockedFlag ? View.VISIBLE : View.INVISIBLE);

    }

    public void setOnItemClickListener(IndicatorSelectListener listener) {
        this.listener = listener;
    }


    @Override
    @NonNull
    public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_bg_indicator_list, parent, false);
        return new IndicatorViewHolder(contentView);
    }

    /**
     * A negative index clears the selection: only the old row is re-bound and nothing scrolls. For
     * example, going from 0 to 2 re-binds rows 0 and 2 and then scrolls to 2.
     */
    public void select(int index) {
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (lastIndex >= 0) {
            notifyItemChanged(lastIndex);
        }

        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex);
        }
        if (selectedIndex >= 0) {
            ScrollUtils.scrollToCenter(recyclerView, selectedIndex);
        }
    }

    /**
     * No notify call is made, so rows keep their old selected look until they are re-bound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface IndicatorSelectListener {

        void onItemSelected(MaterialGroup group, int adapterPosition);
    }

    public class IndicatorViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        private View lockFlagView;

        private View selectedView;

        public IndicatorViewHolder(View contentView) {
            super(contentView);
            iconView = contentView.findViewById(R.id.iv_indicator);
            lockFlagView = contentView.findViewById(R.id.view_lock_flag);
            selectedView = contentView.findViewById(R.id.selected_view);

            // Every tap, including one on the row already selected, re-binds, scrolls and calls
            // the listener.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                select(adapterPosition);

                if (listener != null) {
                    listener.onItemSelected(items.get(adapterPosition), adapterPosition);
                }

            });
        }

    }


}
