/*
 * Lists frame presets from FrameProvider, with index 0 drawn as a "none" entry through separate
 * views in the same row layout. The selected index is rebound and scrolled to by
 * setSelectedPosition. A click takes one of two branches. With no VIP active and both isUnlocked
 * and isGroupUnlocked true, it only scrolls and calls onFrameCleared, leaving the selection
 * unchanged. Otherwise it selects the row and calls onFrameSelected, passing null for index 0.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FrameItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.FrameProvider;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.vip.VipManager;

import java.util.List;

public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.FrameViewHolder>
  implements AdapterMarker {

  /**
   * Index 0, the "none" entry, is selected at the start.
   */
  private int selectedPosition = 0;
  private Context context;
  private List<FrameItem> frames;
  private RecyclerView recyclerView;

  public FrameListAdapter(Context context) {
    this.context = context;
    frames = FrameProvider.getFrames();
  }

  @Override
  public int getItemCount() {
    // A null frame list yields zero rows.
    return frames != null ? frames.size() : 0;
  }

  @Override public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {

    // The bind for row 0 never reads frames, and it shows the "none" placeholder with its own
    // selection marker instead.
    if (position == 0) {
      holder.container.setVisibility(View.INVISIBLE);
      holder.noneItem.setVisibility(View.VISIBLE);
      holder.noneSelectedView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    } else {
      FrameItem item = frames.get(position);
      // The lock flag is visible when isUnlocked returns true.
      holder.lockFlag.setVisibility(item.isUnlocked(context) ? View.VISIBLE : View.INVISIBLE);
      holder.container.setVisibility(View.VISIBLE);
      holder.noneItem.setVisibility(View.INVISIBLE);
      holder.selectedView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
      holder.name.setText(item.getTitle());
      // DiskCacheStrategy.NONE stops Glide from writing these icons to its disk cache.
      Glide.with(context).load(item.getIconPath())
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(holder.icon);
    }
  }

  private OnFrameClickListener listener;

  public void setOnFrameClickListener(OnFrameClickListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(recyclerView == null && parent instanceof RecyclerView) {
      recyclerView = (RecyclerView)parent;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_frame_list, parent, false);
    return new FrameViewHolder(view);
  }

  public class FrameViewHolder extends RecyclerView.ViewHolder {
    private View container;
    private ImageView icon;
    private TextView name;
    private View selectedView;
    private View lockFlag;
    private View noneItem;
    private View noneSelectedView;

    public FrameViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.item_frame);
      icon = itemView.findViewById(R.id.icon);
      name = itemView.findViewById(R.id.name);
      selectedView = itemView.findViewById(R.id.selected_view);
      lockFlag = itemView.findViewById(R.id.view_lock_flag);
      noneItem = itemView.findViewById(R.id.item_none);
      noneSelectedView = itemView.findViewById(R.id.none_selected_view);

      itemView.setOnClickListener(v -> {
        final int position = getAdapterPosition();
        // The list is read even for position 0, so frames must contain an entry at index 0; that
        // entry is swapped for null only in the select branch.
        FrameItem frameItem = frames.get(position);
        if (!VipManager.isVipActive() && frameItem.isUnlocked(context) && frameItem.isGroupUnlocked(context)) {
          ScrollUtils.scrollToCenter(recyclerView, position);
          if (listener != null) {
            listener.onFrameCleared(frameItem);
          }
        } else {
          //if is none item, frameItem should be null
          frameItem = position == 0 ? null : frameItem;
          // There is no check against the current selection here, so clicking the selected row
          // notifies it again and calls onFrameSelected again.
          setSelectedPosition(position);
          if (listener != null) {
            listener.onFrameSelected(frameItem);
          }
        }
      });
    }
  }

  /**
   * Both indices are notified even when they are equal. A negative position rebinds only the old
   * row and does not scroll.
   */
  public void setSelectedPosition(int position) {
    final int oldSelectedPosition = selectedPosition;
    this.selectedPosition = position;
    if (oldSelectedPosition >= 0) {
      notifyItemChanged(oldSelectedPosition);
    }
    if (selectedPosition >= 0) {
      notifyItemChanged(selectedPosition);
      ScrollUtils.scrollToCenter(recyclerView, selectedPosition);
    }
  }

  public interface OnFrameClickListener {
    void onFrameSelected(FrameItem item);
    void onFrameCleared(FrameItem item);
  }
}
