/*
 * Lists the aspect ratio resources supplied by AspectProvider, sizes each row's icon container
 * from its resource, and marks the selected row through the container's selected state. A row
 * shows an icon, or its text when the resource has a title. A click first updates the selection
 * and centres the row, then passes the AspectRes to the listener. Outside code can call
 * selectRatio in the same way.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.AspectRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.AspectProvider;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

//Adapter for the ratio selection list.
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioHolder> {
    private Context context;
    private List<AspectRes> ratios;
    /**
     * Row 0 starts selected; a negative value marks no row.
     */
    private int selectedIndex = 0;
    /**
     * Captured when the first view holder is created and used only for centring in selectRatio.
     */
    private RecyclerView recyclerView;

    public RatioAdapter(Context c) {
        this.context = c;
        this.ratios = new AspectProvider(c).getRatios();
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public void setOnRatioSelectedListener(OnRatioSelectedListener l) {
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull RatioHolder holder, int position) {
        AspectRes res = ratios.get(position);

        // Width and height are set from the resource on every bind, so a recycled holder takes the
        // new item's size.
        ViewGroup.LayoutParams lp = holder.iconContainer.getLayoutParams();
        lp.width = res.getIconWidth();
        lp.height = res.getIconHeight();

        // Selection is shown only through the container's selected state.
        holder.iconContainer.setSelected(position == selectedIndex);

        // A null title means an icon-only item. The unused view is INVISIBLE rather than GONE, so
        // it still keeps its space.
        if(res.getTitle() == null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.icon.setBackgroundResource(res.getIconRes());
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(res.getTitle());
        }
    }

    @NonNull
    @Override
    public RatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(recyclerView == null && parent instanceof RecyclerView)
            recyclerView = (RecyclerView) parent;

        View v = LayoutInflater.from(context).inflate(R.layout.abc_item_ratio_list, parent, false);
        return new RatioHolder(v);
    }

    public class RatioHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private View iconContainer;
        private TextView name;

        public RatioHolder(View itemView) {
            super(itemView);
            iconContainer = itemView.findViewById(R.id.icon_container);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(view -> {
                int pos = this.getAdapterPosition();
                // The selection is updated before the listener runs, so the list already shows the
                // new mark.
                selectRatio(pos);
                if(listener != null) {
                    listener.onRatioSelected(ratios.get(pos));
                }
            });
        }
    }

    //=========================================
    //  Selected Listeners
    //=========================================

    private OnRatioSelectedListener listener;

    //=========================================
    //  Select from external code
    //=========================================
    public void selectRatio(int index){
        // Always rebinds the new row and scrolls, even when the index is unchanged, and rebinds
        // the old row too when it is not negative. Example: from 0, selectRatio(3) rebinds rows 0
        // and 3 and centres 3; from -1 only row 3 is rebound.
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if(lastIndex >= 0)//Avoid -1 update.
            notifyItemChanged(lastIndex);
        notifyItemChanged(selectedIndex);
        ScrollUtils.scrollToCenter(recyclerView, index);
    }

    public interface OnRatioSelectedListener{
        void onRatioSelected(AspectRes res);
    }
}
