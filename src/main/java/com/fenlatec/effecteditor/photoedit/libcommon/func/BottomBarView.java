/*
 * Inflates a subclass-supplied layout into this frame, finds the item container inside it, and
 * turns each child of that container into a tapped item whose index is reported to one
 * OnItemClickListener. Selection is kept as a single view reference: selecting a new item clears
 * the old one's selected state and sets the new one's. Subclasses give the layout and container
 * ids, and may force one width for all items. These hooks run from the constructor, so a subclass
 * override must not depend on its own fields being set.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 封装中间底部的bottom bar逻辑，如果自定义的item数量不同，可以修改
public abstract class BottomBarView extends FrameLayout
		implements View.OnClickListener {

	/**
	 * Child order here defines the positions passed to the listener.
	 */
	private ViewGroup itemContainer;
	private OnItemClickListener listener;
	/**
	 * The one item currently marked selected, or null until something is selected.
	 */
	private View selectedView;
	private View cannotSelectedView;
	private HorizontalScrollView scrollView;

	public BottomBarView(@NonNull Context context) {
		super(context);
		initItems();
	}

	public BottomBarView(@NonNull Context context,
	                     @Nullable AttributeSet attrs) {
		super(context, attrs);
		initItems();
	}

	private void initItems() {
		// Attaches the inflated views to this frame, so the container id is then looked up among
		// them.
		LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
		itemContainer = findViewById(getBottomItemsContainerId());
		// The cast requires the container's direct parent in the layout to be a
		// HorizontalScrollView.
		scrollView = (HorizontalScrollView) itemContainer.getParent();

		int w = getItemWidth();
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			View itemView = itemContainer.getChildAt(i);
			// The index is read back in onClick; for example, the third child gets tag 2.
			itemView.setTag(i);
			itemView.setOnClickListener(this);
			// A width of 0 leaves each item's layout width unchanged.
			if (w != 0) {
				ViewGroup.LayoutParams lp = itemView.getLayoutParams();
				lp.width = w;
				itemView.setLayoutParams(lp);
			}
		}
	}

	protected abstract int getLayoutId();

	protected abstract int getBottomItemsContainerId();

	// 为0时保持布局中的宽度
	protected int getItemWidth() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Depends on the Integer tag set in initItems.
		int position = (int) v.getTag();
		if (listener != null) {
			listener.onItemClick(v, position);
		}
	}

	public void setCannotSelectedItemView(int id) {
		View itemView = itemContainer.findViewById(id);
		setCannotSelectedItemView(itemView);
	}

	public void setCannotSelectedItemView(View view) {
		cannotSelectedView = view;
	}

	public void setItemCannotSelected(int position) {
		// Positions outside 0 to child count minus one are ignored.
		if (position >= 0 && position < itemContainer.getChildCount()) {
			setCannotSelectedItemView(itemContainer.getChildAt(position));
		}
	}

	public void setItemSelected(int position) {
		if (position >= 0 && position < itemContainer.getChildCount()) {
			setItemViewSelected(itemContainer.getChildAt(position));
		}
	}

	public void setItemViewSelected(int id) {
		View itemView = itemContainer.findViewById(id);
		setItemViewSelected(itemView);
	}

	public void setItemViewSelected(View itemView) {
		// A null view (for example, an id that was not found) or the already selected view changes
		// nothing.
		if(itemView==null || itemView == selectedView) {
			return;
		}
		// The old view is kept so its state can be cleared, leaving only one item selected.
		View previous = selectedView;
		selectedView = itemView;
		if(previous!=null) {
			previous.setSelected(false);
		}
		selectedView.setSelected(true);
	}

	public void setOnBottomBarListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
