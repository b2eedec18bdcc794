/*
 * Shows the shared color list from the ColorPalette singleton as swatches with one checked entry.
 * A click goes through selectPosition to setSelectedPosition, which rebinds the old and new rows
 * and scrolls, and then the listener gets the IndexRes and its index.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.IndexRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class GraffitiColorAdapter extends RecyclerView.Adapter<GraffitiColorAdapter.ColorViewHolder> {

  private int selectedPosition = 0;
  private Context context;
  private RecyclerView recyclerView;
  private List<IndexRes> colors;

  public GraffitiColorAdapter(Context context) {
    this.context = context;
    colors = ColorPalette.getInstance().getColors();
  }

  @Override
  public int getItemCount() {
    return colors.size();
  }

  /**
   * There is no equality check, so reselecting the current index notifies that row twice.
   */
  public void setSelectedPosition(int position, boolean scrollToIt) {
    final int oldSelectedPosition = selectedPosition;
    this.selectedPosition = position;
    if (oldSelectedPosition >= 0) {
      notifyItemChanged(oldSelectedPosition);
    }
    if (selectedPosition >= 0) {
      notifyItemChanged(selectedPosition);
      if(scrollToIt) {
        // This scrolls to the argument, which equals selectedPosition here.
        ScrollUtils.scrollToCenter(recyclerView, position);
      }
    }
  }

  @Override public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
    IndexRes color = colors.get(position);
    holder.checkedView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    // The value from getIndex is used directly as the swatch's ARGB color int.
    holder.icon.setBackgroundColor(color.getIndex());
  }

  private OnColorClickListener listener;

  public void setOnColorClickListener(OnColorClickListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(recyclerView == null && parent instanceof RecyclerView) {
      recyclerView = (RecyclerView)parent;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_graffiti_color_list, parent, false);

    return new ColorViewHolder(view);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  class ColorViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private View checkedView;

    public ColorViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.icon);
      checkedView = itemView.findViewById(R.id.checked_view);

      itemView.setOnClickListener(v -> {
        final int position = getAdapterPosition();
        // A click that arrives while the row has no adapter position is dropped; without this
        // check, colors.get(-1) would throw.
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        selectPosition(position);
        if (listener != null) {
          listener.onColorSelected(colors.get(position), position);
        }
      });
    }
  }

  public interface OnColorClickListener {
    void onColorSelected(IndexRes color, int position);
  }

  public void selectPosition(int position) {
    setSelectedPosition(position, true);
  }
}
