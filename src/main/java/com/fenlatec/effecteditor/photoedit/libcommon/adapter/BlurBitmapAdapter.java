/*
 * Shows a caller-supplied list of bitmaps as RecyclerView rows and marks at most one as checked by
 * index. Tapping a row runs select, which re-binds the old and new rows and scrolls to the new
 * one, then passes that bitmap to the listener. The list is set from outside and may be null, in
 * which case the adapter reports no rows.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class BlurBitmapAdapter extends RecyclerView.Adapter<BlurBitmapAdapter.BlurBitmapViewHolder> {

    private List<Bitmap> bitmaps;

    private Context context;

    private BlurBitmapSelectListener listener;

    private RecyclerView recyclerView;

    /**
     * -1 means nothing is checked.
     */
    private int selectedIndex = -1;

    public BlurBitmapAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setBitmaps is called.
        return bitmaps != null ? bitmaps.size() : 0;
    }

    /**
     * Passing -1 clears the check mark: only the previous row is re-bound and no scroll happens.
     * For example, going from 1 to 4 re-binds rows 1 and 4 and scrolls to 4 when scroll is true.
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
    public void onBindViewHolder(@NonNull BlurBitmapViewHolder holder, int position) {
        holder.imageView.setImageBitmap(bitmaps.get(position));
        // GONE rather than INVISIBLE, so unchecked rows take no space for the mark.
        holder.checkedView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(BlurBitmapSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list as given with no notify call, so the caller has to trigger a refresh for the
     * new rows to appear.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    @NonNull
    public BlurBitmapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.abc_item_blur_list, parent, false);
        return new BlurBitmapViewHolder(contentView);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void select(int index) {
        selectIndex(index, true);
    }

    /**
     * Sets the index without re-binding any row, unlike select and selectIndex.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface BlurBitmapSelectListener {
        void onBitmapSelected(Bitmap bitmap);
    }

    class BlurBitmapViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private View checkedView;


        private BlurBitmapViewHolder(View contentView) {
            super(contentView);
            imageView = contentView.findViewById(R.id.icon);
            checkedView = contentView.findViewById(R.id.checked_view);

            // Selection is updated before the listener runs. getItemCount reads the same list, so
            // the tapped position indexes into it directly.
            contentView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                select(adapterPosition);

                if (listener != null) {
                    listener.onBitmapSelected(bitmaps.get(adapterPosition));
                }
            });
        }

    }
}
