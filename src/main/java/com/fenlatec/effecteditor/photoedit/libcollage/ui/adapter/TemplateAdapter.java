/*
 * Binds collage templates to a list where each row draws a thumbnail template over the loader's
 * bitmaps, tinted one color when selected and another otherwise. Rows come from thumbCollages,
 * while a tap reports the entry at the same index in collages, so the two lists are read in
 * parallel. A tap moves selectedIndex, refreshes the old and new rows and scrolls to the tapped
 * one in the RecyclerView captured when a holder was first created.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcollage.core.view.PACollageView;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageTemplate;
import com.fenlatec.effecteditor.photoedit.libcollage.layout.CollageLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    private Context context;
    private int unselectedColor;
    private int selectedColor;
    /**
     * Full templates handed to the listener, indexed by the same position as thumbCollages.
     */
    private List<CollageTemplate> collages;
    private List<Bitmap> bitmaps;
    private List<CollageTemplate> thumbCollages;
    private RecyclerView recyclerView;

    public TemplateAdapter(Context context, CollageLoader loader) {
        this.context = context;
        this.collages = loader.getConfigs();
        this.thumbCollages = loader.getThumbConfigs();
        this.bitmaps = loader.getBitmaps();
        unselectedColor = 0xff999999;
        selectedColor = context.getResources().getColor(R.color.main_color_red);
    }

    @Override
    public int getItemCount() {
        // Row count follows thumbCollages only; a null list shows no rows.
        return thumbCollages != null ? thumbCollages.size() : 0;
    }

    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    private int selectedIndex = 0;

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        private PACollageView collageView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            collageView = itemView.findViewById(R.id.icon);
            collageView.setSrcBitmaps(bitmaps);
            collageView.getCollageLayout().setBackgroundColor(
                    context.getResources().getColor(R.color.main_color_black));
            itemView.findViewById(R.id.touch_mask_view).setOnClickListener(view -> {
                // Read at click time, so it reflects the row's current place; it indexes collages
                // directly.
                int position = getAdapterPosition();
                selectItem(position);
                if (listener != null) {
                    listener.onTemplateSelected(collages.get(position));
                }
            });
        }
    }

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(CollageTemplate template);
    }

    private OnTemplateSelectedListener listener;

    public void setOnTemplateSelectListener(OnTemplateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        CollageTemplate template = thumbCollages.get(position);
        PACollageView collageView = holder.collageView;
        // Runs again for both rows that selectItem notifies, which is how the highlight moves.
        if (position == selectedIndex) {
            collageView.setCollageWithColor(template, selectedColor);
        } else {
            collageView.setCollageWithColor(template, unselectedColor);
        }
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the first RecyclerView parent so selectItem can scroll it.
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.abc_item_template_list, parent, false);
        return new TemplateViewHolder(convertView);
    }

    public void selectItem(int position) {
        int prevIndex = selectedIndex;
        selectedIndex = position;
        // Repaints the old row with unselectedColor; tapping the selected row again notifies that
        // one row twice.
        if (prevIndex >= 0) {
            notifyItemChanged(prevIndex);
        }
        notifyItemChanged(selectedIndex);
        ScrollUtils.scrollToCenter(recyclerView, position);
    }
}
