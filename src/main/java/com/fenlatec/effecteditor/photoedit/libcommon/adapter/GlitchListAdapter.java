/*
 * Lists glitch effects from GlitchFilterList. Each thumbnail is previewBitmap, or the effect's own
 * icon when there is none, passed through that effect's filter asynchronously. Row 0 is a "none"
 * entry that shows the unfiltered bitmap with its own selection marker. setPreviewBitmap and
 * setSelectedWithoutNotify only store state, so visible rows change on their next bind. release
 * clears every effect's cache.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.GlitchFilterList;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class GlitchListAdapter extends RecyclerView.Adapter<GlitchListAdapter.GlitchViewHolder>
  implements AdapterMarker {

  private int selectedPosition = 0;
  private Context context;
  private List<GpuEffect> items;
  private RecyclerView recyclerView;

  private Bitmap previewBitmap;
  /**
   * When true, non-zero rows show only the unfiltered bitmap and no filter is run.
   */
  private boolean skipThumbnailLoad;

  public GlitchListAdapter(Context context) {
    this.context = context;
    items = new GlitchFilterList(context).getFilters();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setSelectedPosition(int position, boolean scrollToCenter) {
    final int oldSelectedPosition = selectedPosition;
    this.selectedPosition = position;
    // Rows are rebound only when the index actually changes; a move from 2 to 2 notifies nothing
    // but can still scroll.
    if (oldSelectedPosition >= 0 && oldSelectedPosition != selectedPosition) {
      notifyItemChanged(oldSelectedPosition);
    }
    if (selectedPosition >= 0) {
      if (oldSelectedPosition != selectedPosition) {
        notifyItemChanged(selectedPosition);
      }
      if (scrollToCenter) {
        ScrollUtils.scrollToCenter(recyclerView, selectedPosition);
      }
    }
  }

  /**
   * Nothing is notified here, so rows already bound keep their old thumbnails until they are
   * rebound.
   */
  public void setPreviewBitmap(Bitmap previewBitmap, boolean skipThumbnailLoad) {
    this.skipThumbnailLoad = skipThumbnailLoad;
    this.previewBitmap = previewBitmap;
  }

  @Override public void onBindViewHolder(@NonNull GlitchViewHolder holder, int position) {
    GpuEffect item = items.get(position);
    holder.name.setText(item.getTitle());
    holder.lockFlag.setVisibility(item.isUnlocked(context) ? View.VISIBLE : View.INVISIBLE);

    // Every row uses the same preview when one is set; otherwise each row uses its own icon.
    Bitmap bmp = previewBitmap != null ? previewBitmap : item.getIconBitmap();
    holder.icon.setImageBitmap(bmp);

    boolean isSelected = selectedPosition == position;
    // Row 0 never starts a filter, so it always shows the plain bitmap.
    if (position == 0) {
      holder.selectedView.setVisibility(View.INVISIBLE);
      holder.noneSelectedView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    } else {
      holder.noneSelectedView.setVisibility(View.INVISIBLE);
      holder.selectedView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
      if (!skipThumbnailLoad) {
        holder.icon.setImageBitmap(bmp);
        // The tag records which effect this holder was last bound to. A filter result that arrives
        // after the holder was rebound to another effect is then dropped.
        holder.icon.setTag(item.getName());
        item.applyFilter(context, bmp, bitmapAfterFilter -> {
          // The icon is replaced only if the tag still holds this item's name and the filter
          // produced a bitmap.
          if (holder.icon.getTag() == item.getName() && bitmapAfterFilter != null) {
            holder.icon.setImageBitmap(bitmapAfterFilter);
          }
        });
      }
    }
  }

  private OnGlitchClickListener listener;

  public void setOnGlitchClickListener(OnGlitchClickListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public GlitchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(recyclerView == null && parent instanceof RecyclerView) {
      recyclerView = (RecyclerView)parent;
    }

    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_glitch_list, parent, false);

    return new GlitchViewHolder(view);
  }

  public class GlitchViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView name;
    private View selectedView;
    private View noneSelectedView;
    private View lockFlag;

    public GlitchViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.icon);
      name = itemView.findViewById(R.id.name);
      selectedView = itemView.findViewById(R.id.selected_view);
      lockFlag = itemView.findViewById(R.id.view_lock_flag);
      noneSelectedView = itemView.findViewById(R.id.none_selected_view);
      itemView.setOnClickListener(v -> {
        final int position = getAdapterPosition();
        GpuEffect glitch = items.get(position);
        // Effects for which isUnlocked is false are selected and reported, with null for row 0.
        // Otherwise the click only scrolls and reports onGlitchCleared, leaving the selection
        // unchanged.
        if (!glitch.isUnlocked(context)) {
          //the first item is the none item, report it as null
          glitch = position == 0 ? null : glitch;
          selectPosition(position);
          if (listener != null) {
            listener.onGlitchSelected(glitch);
          }
        } else {
          ScrollUtils.scrollToCenter(recyclerView, position);
          if (listener != null) {
            listener.onGlitchCleared(glitch);
          }
        }
      });
    }

  }

  /**
   * This clears each effect's cache, but the adapter keeps its list, so later binds can still call
   * applyFilter.
   */
  public void release() {
    if(items != null) {
      for(GpuEffect glitch : items) {
        glitch.clearCache();
      }
    }
  }

  public List<GpuEffect> getItems() {
    return items;
  }

  public void selectPosition(int position) {
    setSelectedPosition(position, true);
  }

  /**
   * The index changes without a notify, so the row markers stay as they were until the next bind.
   */
  public void setSelectedWithoutNotify(int position) {
    this.selectedPosition = position;
  }

  public interface OnGlitchClickListener {
    void onGlitchSelected(GpuEffect item);
    void onGlitchCleared(GpuEffect item);
  }
}
