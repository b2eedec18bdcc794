/*
 * Shows one selectable text row per material group in a RecyclerView, highlighting the selected
 * row and showing a lock flag on some locked groups. A click on a row moves the selection through
 * setSelectedPosition, which refreshes the old and new rows and scrolls the new one to the center,
 * and then reports the group to the listener. The RecyclerView used for scrolling is taken from
 * the first parent passed to onCreateViewHolder, so it stays null until a row has been created.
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
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.vip.VipManager;

import java.util.List;

/**
 * Text indicator adapter for material groups
 */

public class GroupIndicatorAdapter extends RecyclerView.Adapter<GroupIndicatorAdapter.GroupViewHolder> {

  /**
   * Starts at 0, so the first group shows as selected before any click; a negative value skips the
   * refresh and the scrolling.
   */
  private int selectedPosition = 0;
  private Context context;
  private List<MaterialGroup> groups;
  private RecyclerView recyclerView;

  public GroupIndicatorAdapter(Context context, List<MaterialGroup> groups) {
    this.context = context;
    this.groups = groups;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so no rows are created.
    return groups == null ? 0 : groups.size();
  }

  @Override public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
    MaterialGroup group = groups.get(position);
    holder.groupName.setText(group.getGroupName());
    holder.itemView.setSelected(position == selectedPosition);
    boolean vipGroupLocked = group.isLocked() && !VipManager.isVipActive();
    // The flag shows only when three things hold: the group is locked, VIP is not active, and its
    // unlock has expired. For example, a locked group seen by an active VIP user stays unflagged.
    boolean needPromote = vipGroupLocked && group.isUnlockExpired(context);
    holder.lockFlag.setVisibility(needPromote ? View.VISIBLE : View.GONE);
  }

  private OnGroupClickListener listener;

  public void setOnGroupClickListener(OnGroupClickListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Kept from the first row created and later passed to ScrollUtils by setSelectedPosition.
    if(recyclerView == null && parent instanceof RecyclerView) {
      recyclerView = (RecyclerView)parent;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_indicator_list, parent, false);

    return new GroupViewHolder(view);
  }

  public class GroupViewHolder extends RecyclerView.ViewHolder {
    private TextView groupName;
    private View lockFlag;

    public GroupViewHolder(View itemView) {
      super(itemView);
      groupName = itemView.findViewById(R.id.txt_group_name);
      lockFlag = itemView.findViewById(R.id.view_lock_flag);
      itemView.setOnClickListener(v -> {
        final int position = getAdapterPosition();
        // The selection changes before the listener is called, so the listener sees the row
        // already highlighted.
        setSelectedPosition(position);
        if (listener != null) {
          listener.onGroupSelected(groups.get(position), position);
        }
      });
    }
  }

  public void setSelectedPosition(int position) {
    final int oldSelectedPosition = selectedPosition;
    this.selectedPosition = position;
    // Both rows are rebound so the old highlight clears; for example, moving from 2 to 5 rebinds
    // rows 2 and 5.
    if (oldSelectedPosition >= 0) {
      notifyItemChanged(oldSelectedPosition);
    }
    if (selectedPosition >= 0) {
      notifyItemChanged(selectedPosition);
      ScrollUtils.scrollToCenter(recyclerView, selectedPosition);
    }
  }

  public interface OnGroupClickListener {
    void onGroupSelected(MaterialGroup group, int position);
  }
}
