/*
 * Shows a strip of material group icons in which the selected group has a highlight background. A
 * click goes through setSelectedPosition, which rebinds the old and new rows and scrolls to the
 * new one, and then the listener receives the group and its index. The adapter keeps the caller's
 * list object, so changes to that list show only after a notify call.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class StickerIndicatorAdapter extends RecyclerView.Adapter<StickerIndicatorAdapter.IndicatorViewHolder> {

  private int selectedPosition = 0;
  private List<MaterialGroup> groups;
  private RecyclerView recyclerView;

  private Context context;
  private int highlightColor;

  public StickerIndicatorAdapter(Context context, List<MaterialGroup> groups) {
    this.context = context;
    this.groups = groups;
    // The highlight color is read once here, at construction.
    highlightColor = context.getResources().getColor(R.color.sticker_pager_bg_color);
  }

  @Override
  public int getItemCount() {
    return groups == null ? 0 : groups.size();
  }

  private OnIndicatorClickListener listener;

  public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
    MaterialGroup group = groups.get(position);
    Glide.with(context).load(group.getIconUrl()).into(holder.icon);
    // The lock flag follows MaterialGroup.isLocked for each row.
    holder.lockFlag.setVisibility(group.isLocked() ? View.VISIBLE : View.INVISIBLE);

    // The background is set on every bind, so a row that loses the selection goes back to
    // transparent when it is rebound.
    holder.itemView.setBackgroundColor(selectedPosition == position ? highlightColor : Color.TRANSPARENT);
  }

  @NonNull @Override public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(recyclerView == null && parent instanceof RecyclerView) {
      recyclerView = (RecyclerView)parent;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_sticker_indicator_list, parent, false);

    return new IndicatorViewHolder(view);
  }

  public class IndicatorViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private View lockFlag;

    public IndicatorViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.iv_indicator);
      lockFlag = itemView.findViewById(R.id.view_lock_flag);
      itemView.setOnClickListener(v -> {
        int position = getAdapterPosition();
        // Clicking the tab that is already selected still rebinds it, scrolls and calls the
        // listener.
        setSelectedPosition(position);
        if (listener != null) {
          listener.onIndicatorSelected(groups.get(position), position);
        }
      });
    }
  }

  /**
   * A negative position clears the highlight from the old row without notifying any new row and
   * without scrolling.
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

  public interface OnIndicatorClickListener {
    void onIndicatorSelected(MaterialGroup group, int position);
  }
}
