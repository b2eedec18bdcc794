/*
 * Shows the stickers of one MaterialGroup as icons loaded with Glide. It has no selection state,
 * and a click only routes the sticker to onStickerLocked or onStickerSelected.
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
import com.fenlatec.effecteditor.photoedit.libcommon.res.ImageRes;
import com.fenlatec.effecteditor.photoedit.libcommon.vip.VipManager;

import java.util.List;

/**
 * Adapter for the stickers of one material group
 */

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>
  implements AdapterMarker {

  private List<ImageRes> stickers;

  private Context context;

  public StickerAdapter(Context context, MaterialGroup group) {
    this.context = context;
    // This is an unchecked cast, so an element that is not an ImageRes fails only when bind or
    // click reads it as an ImageRes.
    stickers = (List<ImageRes>)group.getItems();
  }

  @Override
  public int getItemCount() {
    // A group with null items shows an empty list.
    return stickers == null ? 0 : stickers.size();
  }

  private OnStickerClickListener listener;

  public void setOnStickerClickListener(OnStickerClickListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
    ImageRes sticker = stickers.get(position);
    // Icons load from each sticker's path and skip Glide's disk cache.
    Glide.with(context).load(sticker.getIconPath())
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(holder.icon);
  }

  @NonNull @Override public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_sticker_list, parent, false);

    return new StickerViewHolder(view);
  }

  public class StickerViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;

    public StickerViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.icon);
      itemView.setOnClickListener(v -> {
        // With no listener set, a click does nothing and does not even look up the sticker.
        if(listener == null) {
          return;
        }
        final ImageRes sticker = stickers.get(getAdapterPosition());
        // With no VIP active and both isUnlocked and isGroupUnlocked true, the click reports
        // onStickerLocked; every other case reports onStickerSelected.
        if (!VipManager.isVipActive() && sticker.isUnlocked(context) && sticker.isGroupUnlocked(context)) {
          listener.onStickerLocked(sticker);
        } else {
          listener.onStickerSelected(sticker);
        }
      });
    }
  }

  public interface OnStickerClickListener {
    void onStickerSelected(ImageRes sticker);
    void onStickerLocked(ImageRes sticker);
  }
}
