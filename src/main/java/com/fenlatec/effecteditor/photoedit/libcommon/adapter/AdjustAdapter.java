/*
 * Lists the adjustment items loaded once from AdjustProvider in a RecyclerView and tracks a single
 * selected row by index. The selected row gets the selected icon path, the selected text colour
 * and a selected dot. A tap runs select, which re-binds the old and new rows and passes the index
 * to ScrollUtils.scrollToCenter, then reports the item to the listener. The RecyclerView reference
 * is captured from the parent in onCreateViewHolder, so it stays null until the first row has been
 * created.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.AdjustItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.AdjustProvider;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {
    private List<AdjustItem> items;

    private Context context;

    private AdjustSelectListener listener;

    private RecyclerView recyclerView;

    private int selectedColor;

    /**
     * Starts at 0, so the first item is drawn as selected before any tap.
     */
    private int selectedIndex = 0;

    private int unselectedColor = Color.WHITE;

    public AdjustAdapter(Context context) {
        this.context = context;
        AdjustProvider provider = new AdjustProvider(context);
        // The list is fetched once here. getItems returns this same list object, so changes made
        // through it show up only after a notify call.
        items = provider.getItems(context);
        selectedColor = context.getResources().getColor(R.color.main_color_red);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustViewHolder holder, int position) {
        AdjustItem item = items.get(position);
        // The selected row loads getSelectedIconPath and every other row loads getIconPath.
        // Glide's disk cache is skipped for these loads.
        String iconPath = (position == selectedIndex) ? item.getSelectedIconPath() : item.getIconPath();
        Glide.with(context)
                .load(iconPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.iconView);
        int color = (position == selectedIndex) ? selectedColor : unselectedColor;
        holder.nameView.setTextColor(color);
        holder.nameView.setText(item.getTitle());
        // The dot is hidden on items without one. On the other items its selected state follows
        // the row. Holders are recycled, so both branches must set the visibility explicitly.
        if (!item.hasDot()) {
            holder.selectedDotView.setVisibility(View.GONE);
        } else {
            holder.selectedDotView.setVisibility(View.VISIBLE);
            holder.selectedDotView.setSelected((position == selectedIndex));
        }
    }


    public void setOnItemClickListener(AdjustSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public AdjustViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps only the first RecyclerView parent, so select can pass it to ScrollUtils. Later
        // parents are ignored.
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_adjust_list, parent, false);
        return new AdjustViewHolder(contentView);
    }

    public List<AdjustItem> getItems() {
        return items;
    }

    /**
     * Re-binds only the currently selected row. Every other row keeps its last bound state.
     */
    public void refresh() {
        notifyItemChanged(selectedIndex);
    }

    /**
     * The previous row is re-bound only when lastIndex is non-negative. The new index is re-bound
     * and scrolled to without a range check. For example, select(3) after 0 re-binds rows 0 and 3.
     */
    public void select(int index) {
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (lastIndex >= 0) {
            notifyItemChanged(lastIndex);
        }

        notifyItemChanged(selectedIndex);
        ScrollUtils.scrollToCenter(recyclerView, index);
    }

    public interface AdjustSelectListener {

        void onItemSelected(AdjustItem item);
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        private TextView nameView;

        private View selectedDotView;

        public AdjustViewHolder(View contentView) {
            super(contentView);
            iconView = contentView.findViewById(R.id.icon);
            nameView = contentView.findViewById(R.id.name);
            selectedDotView = contentView.findViewById(R.id.circle_dot);

            // Selection is updated before the listener runs, so the tapped row is already marked
            // as selected when onItemSelected fires.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                select(adapterPosition);

                if (listener != null) {
                    listener.onItemSelected(items.get(adapterPosition));
                }

            });
        }

    }


}
