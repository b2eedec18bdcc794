/*
 * Shows a fixed set of six blur type names and reports the chosen type value and its position.
 * Selection is held as an index starting at 0. A tap on a different row re-binds the old and new
 * rows without scrolling and then calls the listener, while a tap on the current row does nothing.
 * Each row's selected look comes from the item view's selected state.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

public class BlurTypeAdapter extends RecyclerView.Adapter<BlurTypeAdapter.BlurTypeViewHolder> {

    /**
     * Paired by position with values. The row count comes from values.length, so both arrays must
     * keep the same length.
     */
    private String names[] = new String[] {
            "Normal",
            "Zoom",
            "Motion-H",
            "Motion-V",
            "Pixel",
            "Scatter"
    };

    /**
     * Type codes passed to the listener. Here each code equals its index, so "Pixel" at index 4
     * reports type 4.
     */
    private int values[] = new int[] {
            0,
            1,
            2,
            3,
            4,
            5
    };


    private Context context;

    private BlurTypeSelectListener listener;

    private RecyclerView recyclerView;

    private int selectedIndex = 0;

    public BlurTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return values.length;
    }

    /**
     * A negative index clears the selection: only the old row is re-bound and nothing scrolls.
     * With a non-negative index, both rows are re-bound.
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
                ScrollUtils.scrollToCenter(recyclerView, index);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BlurTypeViewHolder holder, int position) {
        holder.nameView.setText(names[position]);
        // The selected state is set on the whole row view. Holders are recycled, so every other
        // row is explicitly set to false.
        holder.itemView.setSelected(position == selectedIndex);
    }

    public void setOnItemClickListener(BlurTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public BlurTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_blur_type_list, parent, false);
        return new BlurTypeViewHolder(contentView);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface BlurTypeSelectListener {
        void onBlurTypeSelected(int type, int index);
    }

    public class BlurTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public BlurTypeViewHolder(View contentView) {
            super(contentView);
            nameView = contentView.findViewById(R.id.txt_blur_type_name);

            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                // Tapping the already selected row returns early, with no re-bind and no callback.
                if (adapterPosition == selectedIndex) {
                    return;
                }

                // Scroll is false, so a tap never moves the list.
                selectIndex(adapterPosition, false);
                if (listener != null) {
                    listener.onBlurTypeSelected(values[adapterPosition], adapterPosition);
                }

            });
        }

    }


}
