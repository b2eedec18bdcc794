/*
 * Shows the aspect ratio presets from AspectRatioList as a RecyclerView list with one highlighted
 * row. A row click goes through selectPosition to setSelectedPosition, which rebinds the old and
 * new rows and scrolls the new one to the centre, and then the listener receives the chosen
 * AspectRes. The RecyclerView used for scrolling is held in a field that stays null until
 * onCreateViewHolder first runs with a RecyclerView parent. Rows with a title show text, and rows
 * without one show an icon resource.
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

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.res.AspectRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.AspectRatioList;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.RatioViewHolder> {

  /**
   * The list starts with index 1 highlighted, not index 0, so the second preset is marked until a
   * caller changes it.
   */
  private int selectedPosition = 1;
  private Context context;
  private RecyclerView recyclerView;

  private List<AspectRes> ratios;

  public AspectRatioAdapter(Context context) {
    this.context = context;
    AspectRatioList imageRatioList = new AspectRatioList(context);
    ratios = imageRatioList.getRatios();
  }

  @Override
  public int getItemCount() {
    return ratios.size();
  }

  public void setSelectedPosition(int position, boolean scrollToIt) {
    // Choosing the row that is already selected returns here with no rebind and no scroll; for
    // example, setSelectedPosition(1, true) straight after construction does nothing.
    if(position == this.selectedPosition) {
      return;
    }
    final int oldSelectedPosition = selectedPosition;
    this.selectedPosition = position;
    // The old index is rebound only when it is non-negative, so a previous value of -1 never
    // reaches notifyItemChanged.
    if (oldSelectedPosition >= 0) {
      notifyItemChanged(oldSelectedPosition);
    }
    notifyItemChanged(selectedPosition);
    if(scrollToIt) {
      // This scrolls to the argument it was given, which equals selectedPosition at this point.
      ScrollUtils.scrollToCenter(recyclerView, position);
    }
  }

  public void setOnRatioClickListener(OnRatioClickListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
    AspectRes ratio = ratios.get(position);

    // Each row's container takes its width and height from its own AspectRes, so rows can differ
    // in size.
    ViewGroup.LayoutParams params = holder.container.getLayoutParams();
    params.width = ratio.getIconWidth();
    params.height = ratio.getIconHeight();

    // The selected flag feeds the container's drawable state, and that state is what draws the
    // highlight.
    holder.container.setSelected(position == selectedPosition);

    // A null title puts the row in icon mode; INVISIBLE rather than GONE keeps the hidden view's
    // space in the layout.
    if(ratio.getTitle() == null) {
      holder.icon.setVisibility(View.VISIBLE);
      holder.name.setVisibility(View.INVISIBLE);
      holder.icon.setBackgroundResource(ratio.getIconRes());
    } else {
      holder.icon.setVisibility(View.INVISIBLE);
      holder.name.setVisibility(View.VISIBLE);
      holder.name.setText(ratio.getTitle());
    }
  }

  private OnRatioClickListener listener;

  @NonNull @Override public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The first RecyclerView parent seen is kept so that setSelectedPosition can scroll it.
    if(recyclerView == null && parent instanceof RecyclerView) {
      recyclerView = (RecyclerView)parent;
    }
    View view = LayoutInflater.from(context).inflate(R.layout.abc_item_ratio_list, parent, false);

    return new RatioViewHolder(view);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public class RatioViewHolder extends RecyclerView.ViewHolder {
    private View container;
    private ImageView icon;
    private TextView name;

    public RatioViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.icon_container);
      icon = itemView.findViewById(R.id.icon);
      name = itemView.findViewById(R.id.name);
      itemView.setOnClickListener(v -> {
        final int position = getAdapterPosition();
        // A click on the row that is already selected is ignored, so the listener is not called
        // again.
        if(position == selectedPosition) {
          return;
        }
        selectPosition(position);
        if (listener != null) {
          listener.onRatioSelected(ratios.get(position));
        }
      });
    }
  }

  public void selectPosition(int position) {
    setSelectedPosition(position, true);
  }

  public interface OnRatioClickListener {
    void onRatioSelected(AspectRes item);
  }
}
