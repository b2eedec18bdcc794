/*
 * Shows the items of several material groups as one flat, scrollable row of filter thumbnails with
 * titles, and keeps one selected position. The constructor appends each group's items in order, so
 * a group's items stay next to each other, which the edge-margin logic in binding depends on. The
 * RecyclerView is captured when the first view holder is created and is needed for scrolling. A
 * click reports the owning group first, then either chooses or selects the filter depending on
 * isUnlocked, through OnFilterListener.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> implements AdapterMarker{
    private Context context;
    /**
     * Flat list of every group's items in group order; getFilters hands out this same list, not a
     * copy.
     */
    List<FilterRes> filters = new ArrayList<>();
    /**
     * Index of the row that shows a selection mark; a negative value matches no row, so nothing is
     * marked.
     */
    private int selectedIndex = 0;
    /**
     * Null until onCreateViewHolder first runs with a RecyclerView parent; scrollToItem does
     * nothing while it is null.
     */
    private RecyclerView recyclerView;
    /**
     * When non-null, every row starts from this one shared bitmap instead of its filter's own
     * thumbnail.
     */
    private Bitmap previewBitmap;
    private int margin;
    /**
     * Set to true on every row click and through setIgnoreScroll; the adapter itself never reads
     * it.
     */
    boolean ignoreScroll;
    /**
     * Holds the position of the group last passed to scrollToItem.
     */
    int lastPosition = 0;
    /**
     * When true, binding keeps the starting bitmap and never calls loadThumbnail.
     */
    private boolean skipThumbnailLoad;

    public FilterAdapter(Context c, List<MaterialGroup> filterGroups) {
        this.context = c;
        // Outer margin in pixels for 5 dp, applied only to the first and last item of each group.
        margin = DensityUtil.dpToPx(c, 5);
        for(MaterialGroup group : filterGroups){
            // The cast is unchecked, so an item that is not a FilterRes only shows up as a
            // ClassCastException when a row reads it.
            filters.addAll((Collection<? extends FilterRes>) group.getItems());
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public void setPreviewBitmap(Bitmap previewBitmap, boolean skipThumbnailLoad) {
        this.previewBitmap = previewBitmap;
        this.skipThumbnailLoad = skipThumbnailLoad;
    }

    //Scrolls the list to the first item of the given group.
    public void scrollToItem(MaterialGroup filterGroup) {
        if(filterGroup == null)
            return;
        FilterRes res = (FilterRes) filterGroup.getFirstItem();//Just obtain the first sub-item from a group.
        // indexOf finds the group's first item in the flat list, which is the row where that group
        // begins.
        int index = filters.indexOf(res);
        if(recyclerView != null){
            LinearLayoutManager llm = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if(llm != null){
                // Records the group position and stops any running fling so it cannot carry the
                // list on, then places the group's first row flush against the start edge with
                // offset 0.
                lastPosition = filterGroup.getPosition();
                recyclerView.stopScroll();
                llm.scrollToPositionWithOffset(index, 0);
                llm.setSmoothScrollbarEnabled(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        FilterRes filter = filters.get(position);

        holder.nameLabel.setText(filter.getTitle());

        // A shared preview bitmap, when set, takes priority over the filter's own thumbnail.
        Bitmap thumb = previewBitmap;
        if(null == thumb){
            thumb = filter.getThumbnail();
        }

        holder.thumbnail.setImageBitmap(thumb);

        boolean selected = selectedIndex == position;
        // Row 0 never shows the normal mark and shows noneSelectedMark when selected; other rows
        // do the opposite, so each row shows at most one mark.
        if(position == 0){//Selected positions for the first item.
            holder.selectedMark.setVisibility(View.INVISIBLE);
            holder.noneSelectedMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }else{
            holder.noneSelectedMark.setVisibility(View.INVISIBLE);
            holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        ViewGroup.MarginLayoutParams lp  = ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams());
        // Both margins are reset first because holders are recycled and would otherwise keep an
        // old edge margin. Example: in a group of three, the first item gets a left margin, the
        // middle none and the last a right margin; a one-item group gets both.
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        MaterialGroup group = filter.getFrameGroup();
        if(filter == group.getFirstItem())
            lp.leftMargin = margin;
        if(filter == group.getLastItem())
            lp.rightMargin = margin;
        holder.itemView.setLayoutParams(lp);

        if(!skipThumbnailLoad) {
            // The title is stored as a tag before the asynchronous load. The callback applies its
            // bitmap only if the tag is still that same title object (compared by reference) and
            // the bitmap is non-null, so a result for a holder rebound to another filter is
            // dropped.
            holder.thumbnail.setTag(filter.getTitle());
            filter.loadThumbnail(context, thumb, bitmap -> {
                if (holder.thumbnail.getTag() == filter.getTitle() && bitmap != null) {
                    holder.thumbnail.setImageBitmap(bitmap);
                }
            });
        }

    }

    //=========================================
    //  Filter Listeners
    //=========================================

    OnFilterListener listener;

    public void setOnFilterListener(OnFilterListener listener){
        this.listener = listener;
    }

    public void setIgnoreScroll(boolean ignoreScroll) {
        this.ignoreScroll = ignoreScroll;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(recyclerView == null && parent instanceof RecyclerView){
            recyclerView = (RecyclerView) parent;
            // The scroll listener is attached only once, together with capturing the list, and is
            // given this adapter.
            recyclerView.setOnScrollListener(new FilterScrollListener(this));
        }

        // attachToRoot is false because the RecyclerView adds the item view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.abc_item_filter_list, parent, false);
        return new FilterHolder(v);
    }

    public class FilterHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView nameLabel;
        private View selectedMark;
        private View noneSelectedMark;

        public FilterHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.icon);
            nameLabel = itemView.findViewById(R.id.name);
            selectedMark = itemView.findViewById(R.id.selected_view);
            noneSelectedMark = itemView.findViewById(R.id.none_selected_view);
            itemView.setOnClickListener((v)->{
                // Reports the owning group and its position first and sets ignoreScroll. If
                // isUnlocked is true, the row is centred and onFilterChosen fires without changing
                // selectedIndex; otherwise the row becomes selected and onFilterSelected fires.
                int pos = this.getAdapterPosition();
                FilterRes res = filters.get(pos);
                MaterialGroup group = res.getFrameGroup();
                ignoreScroll = true;
                if(listener != null){
                    listener.onEditorSelected(FilterAdapter.this, group, group.getPosition());
                }
                if(res.isUnlocked(context)){
                    ScrollUtils.scrollToCenter(recyclerView, pos);
                    if(listener != null){
                        listener.onFilterChosen(FilterAdapter.this, res);
                    }
                }else{
                    // Row 0 is reported to onFilterSelected as a null filter, although it is still
                    // marked as selected.
                    if(pos == 0) res = null;
                    selectFilter(pos);
                    if(listener != null){
                        listener.onFilterSelected(FilterAdapter.this, res);
                    }
                }
            });
        }
    }

    public void recycleBitmaps() {
        if(filters == null)
            return;

        // Calls recycle on each filter resource in the list.
        for(FilterRes res : filters){
            res.recycle();
        }
    }

    public List<FilterRes> getFilters() {
        return filters;
    }

    public void selectFilter(int index) {
        // Repaints only the old and new rows, and only when the index changes, then centres the
        // new row. Example: from 2, selectFilter(5) rebinds rows 2 and 5 and scrolls to 5; calling
        // it again with 5 does nothing; selectFilter(-1) rebinds only row 5 and does not scroll.
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if(lastIndex >= 0 && lastIndex != selectedIndex) {
            notifyItemChanged(lastIndex);
        }

        if(selectedIndex >= 0 && lastIndex != selectedIndex) {
            notifyItemChanged(selectedIndex);
            ScrollUtils.scrollToCenter(recyclerView, selectedIndex);
        }
    }

    public void setSelectedIndexSilently(int index){
        // Changes the selection without notifying or scrolling, so the visible marks stay as they
        // were until the caller refreshes the rows.
        selectedIndex = index;
    }

    /**
     * onEditorSelected fires for the group of any clicked row, onFilterChosen for a row whose
     * isUnlocked is true, and onFilterSelected for any other row.
     */
    public interface OnFilterListener{
        void onFilterSelected(FilterAdapter adapter, FilterRes filterRes);
        void onFilterChosen(FilterAdapter adapter, FilterRes filterRes);
        void onEditorSelected(FilterAdapter adapter, MaterialGroup editor, int position);
    }
}
