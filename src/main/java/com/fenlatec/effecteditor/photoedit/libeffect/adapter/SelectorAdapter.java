/*
 * Shows the given effects in a RecyclerView, one Glide-loaded icon per row, and reports taps to a
 * listener with the item and its position. It keeps the caller's list reference itself, adds no
 * leading entries and tracks no selection. Positions therefore match the caller's indices, and
 * changes to that list appear only after the adapter is notified.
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
import com.fenlatec.effecteditor.photoedit.libeffect.R;
import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectItem;

import java.util.List;

public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.SelectorViewHolder> {

    private List<EffectItem> effects;

    private Context context;
    private OnItemClickListener listener;

    public SelectorAdapter(Context context, List<EffectItem> effects) {
        this.context = context;
        this.effects = effects;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the constructor must receive a non-null list.
        return effects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectorViewHolder holder, int pos) {
        EffectItem item = effects.get(pos);
        // Disk caching is off, the same as in the effect list, so an icon that is not in memory is
        // read from its source again.
        Glide.with(context)
                .load(item.getIconPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_item_effect_selector_list, parent, false);
        return new SelectorViewHolder(view);
    }

    class SelectorViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        private SelectorViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            view.setOnClickListener(v -> {
                // The listener is read at click time, so one set after the holders exist still
                // receives clicks.
                if(listener != null) {
                    int pos = getAdapterPosition();
                    EffectItem item = effects.get(pos);
                    listener.onItemClick(item, pos);
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * The item comes before the position here, the reverse of EffectListAdapter's callback.
         */
        void onItemClick(EffectItem item, int pos);
    }
}
