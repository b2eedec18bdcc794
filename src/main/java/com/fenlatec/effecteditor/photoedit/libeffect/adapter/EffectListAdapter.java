/*
 * Shows the effect icons in a RecyclerView, led by an add-photo cell at position 0 and an extra
 * item at position 1 that has only an icon path. The constructor copies the caller's list and puts
 * those two entries in front of it. onCreateViewHolder keeps the host RecyclerView so that
 * selectPosition can scroll to the chosen cell. Binding shows either the add-photo button or a
 * Glide-loaded icon, and highlights the selected position. A click selects any position except 0,
 * then passes the position and item to the listener.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;
import com.fenlatec.effecteditor.photoedit.libeffect.R;
import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectItem;

import java.util.ArrayList;
import java.util.List;

public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectViewHolder> {
    private List<EffectItem> effects;
    /**
     * Starts at 0, the add-photo cell, so that cell is highlighted until something else is
     * selected. A negative value leaves every cell unhighlighted, and selectPosition then does no
     * scrolling.
     */
    private int selectedPosition = 0;

    private Context context;
    private OnItemClickListener listener;
    /**
     * Captured in onCreateViewHolder and used only to centre the selected cell.
     */
    private RecyclerView recyclerView;

    public EffectListAdapter(Context context, List<EffectItem> effects) {
        this.context = context;
        // Copying keeps the two inserts out of the caller's list. Caller index i becomes adapter
        // position i + 2, so the first catalog effect sits at position 2.
        this.effects = new ArrayList<>(effects);
        // 占位
        EffectItem item = new EffectItem();
        item.setIconPath("file:///android_asset/effect/ic_transparent_bg.jpg");
        this.effects.add(0, item);
        // Inserted after the icon item, which pushes that item to position 1. This empty item
        // backs position 0, where only the add-photo button is shown.
        this.effects.add(0, new EffectItem());
    }

    @Override
    public int getItemCount() {
        return effects != null ? effects.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int pos) {
        if(pos == 0) {
            holder.addPhotoButton.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.addPhotoButton.setVisibility(View.INVISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            // At position 1 this loads the bundled asset icon set in the constructor.
            EffectItem item = effects.get(pos);

            Glide.with(context)
                    .load(item.getIconPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.icon);
        }
        // Rebinding is what moves the highlight, because selectPosition notifies both the old and
        // the new position.
        holder.selectedView.setVisibility(selectedPosition == pos ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder is created with the RecyclerView as its parent, and only the first one
        // found is stored.
        if(recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_effect_list, parent, false);
        return new EffectViewHolder(view);
    }

    public void selectPosition(int pos) {
        int oldPos = selectedPosition;
        selectedPosition = pos;
        // The old position is rebound so its highlight is hidden. For example, going from 3 to 5
        // rebinds both 3 and 5.
        if(oldPos >= 0) {
            notifyItemChanged(oldPos);
        }
        if(selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
            ScrollUtils.scrollToCenter(recyclerView, selectedPosition);
        }
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View addPhotoButton;
        private View selectedView;

        public EffectViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            addPhotoButton = view.findViewById(R.id.btn_add_photo);
            selectedView = view.findViewById(R.id.selected_view);
            view.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                EffectItem item = effects.get(pos);
                // Position 0 is never selected, but the listener still receives it along with its
                // empty item.
                if(pos != 0) {
                    selectPosition(pos);
                }
                if(listener != null) {
                    listener.onItemClick(pos, item);
                }
            });
        }
    }

    /**
     * The position given is the adapter position, which counts the two leading entries.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, EffectItem item);
    }
}
