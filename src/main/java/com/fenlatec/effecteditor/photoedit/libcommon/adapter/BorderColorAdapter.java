/*
 * Shows the colours from a ColorProvider as swatches in a RecyclerView, where position 0 is drawn
 * as a none entry with a bitmap instead of its colour. One index is selected at a time. A selected
 * colour row shows the checked view, while a selected row 0 shows a separate none-selected view.
 * Tapping a row selects it, which re-binds the old and new rows and scrolls, then reports the
 * ColorItem and its position.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ColorItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorProvider;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.BorderColorViewHolder> {

    private List<ColorItem> colors;

    private Context context;

    private BorderColorSelectListener listener;

    private RecyclerView recyclerView;

    /**
     * Starts at 1, so the first colour after the none entry is selected before any tap.
     */
    private int selectedIndex = 1;

    private Bitmap noneBitmap;

    public BorderColorAdapter(Context context) {
        this.context = context;
        ColorProvider provider = new ColorProvider();
        provider.populate();
        colors = provider.getColors();
        // Decoded once and shared by every bind of row 0, rather than decoded on each bind.
        noneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.abc_none);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * The old row is re-bound only when it is non-negative. The new index is re-bound and scrolled
     * to without a check, so callers pass a valid position.
     */
    public void selectIndex(int index, boolean scroll) {
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (lastIndex >= 0) {
            notifyItemChanged(lastIndex);
        }
        notifyItemChanged(selectedIndex);

        if (scroll) {
            ScrollUtils.scrollToCenter(recyclerView, index);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BorderColorViewHolder holder, int position) {
        ColorItem item = colors.get(position);

        // Three outcomes: a selected row 0 shows only noneSelectedView, a selected colour row
        // shows only checkedView, and any unselected row hides both. Every branch sets both views
        // because holders are recycled.
        if (position == selectedIndex) {
            if (position == 0) {
                holder.checkedView.setVisibility(View.INVISIBLE);
                holder.noneSelectedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.VISIBLE);
                holder.noneSelectedView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.checkedView.setVisibility(View.INVISIBLE);
            holder.noneSelectedView.setVisibility(View.INVISIBLE);
        }

        // Row 0 ignores its ColorItem's colour and gets a transparent background with the none
        // bitmap. Other rows clear the image so a recycled holder does not keep the none bitmap
        // over the swatch.
        if (position == 0) {
            holder.iconView.setBackgroundColor(Color.TRANSPARENT);
            holder.iconView.setImageBitmap(noneBitmap);
        } else {
            holder.iconView.setBackgroundColor(item.getColor());
            holder.iconView.setImageBitmap(null);
        }
    }

    public void setOnItemClickListener(BorderColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public BorderColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_border_color_list, parent, false);
        return new BorderColorViewHolder(contentView);
    }

    public void select(int index) {
        selectIndex(index, true);
    }

    public interface BorderColorSelectListener {
        void onColorSelected(ColorItem item, int adapterPosition);
    }

    class BorderColorViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        private View checkedView;

        private View noneSelectedView;


        public BorderColorViewHolder(View contentView) {
            super(contentView);
            iconView = contentView.findViewById(R.id.icon);
            checkedView = contentView.findViewById(R.id.checked_view);
            noneSelectedView = contentView.findViewById(R.id.none_selected_view);

            // Re-tapping the selected row still re-binds it, scrolls and calls the listener again.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                select(adapterPosition);

                if (listener != null) {
                    listener.onColorSelected(colors.get(adapterPosition), adapterPosition);
                }
            });
        }

    }
}
