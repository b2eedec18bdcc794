/*
 * Builds the filter panel in onViewCreated: a horizontal list of the filters of every group from
 * MaterialLoader, a horizontal row of group tabs over the same groups, an intensity bar and a
 * compare button. Tapping a tab scrolls the filter list to that group's filters. Filter taps go to
 * a FilterCallback and bar moves to a ValueSeekListener, each created with this panel. The compare
 * button's raw touches go straight to the listener. The package-private fields and helpers below
 * are what those same-package objects can reach.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.FilterAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.GroupIndicatorAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;

import java.util.List;

/**
 * Filter panel: the filters of all groups in one list, a tab per group and an intensity bar for the chosen filter.
 */
public class FilterPanel extends FuncView {
    /**
     * Package access rather than private, so same-package classes such as the callbacks built in
     * onViewCreated can read and set these.
     */
    GroupIndicatorAdapter groupIndicator;
    FilterRes currentFilter;
    Listener listener;
    private PACountSingleDirectSeekBar intensityBar;

    public FilterPanel(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_filter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onViewCreated() {
        // The one group list is given to both adapters, so the tabs and the filter list are built
        // from the same groups.
        List<MaterialGroup> groups = MaterialLoader.getFilterGroups();
        FilterAdapter filterAdapter = new FilterAdapter(getContext(), groups);
        filterAdapter.setOnFilterListener(new FilterCallback(this));
        RecyclerView filterList = findViewById(R.id.filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);

        groupIndicator = new GroupIndicatorAdapter(getContext(), groups);
        groupIndicator.setOnGroupClickListener((group, position) -> filterAdapter.scrollToItem(group));
        RecyclerView groupList = findViewById(R.id.filter_group_list);
        groupList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        groupList.setAdapter(groupIndicator);

        intensityBar = findViewById(R.id.seekbar_filter_intensity);
        intensityBar.setOnSeekBarChangeListener(new ValueSeekListener(this));
        // Returning true consumes the whole gesture, so the listener gets down, move and up in
        // turn; with no listener the touch is still consumed and has no effect.
        findViewById(R.id.btn_contrast).setOnTouchListener((v, e) -> {
            if (listener != null) {
                listener.onTouchEvent(e);
            }
            return true;
        });
    }

    void showIntensityBar() {
        intensityBar.setVisibility(VISIBLE);
    }

    void hideIntensityBar() {
        // INVISIBLE keeps the bar's layout space, so the lists around it do not move when it
        // hides.
        intensityBar.setVisibility(INVISIBLE);
    }

    /**
     * Moves the bar to the current filter's opacity; with no filter chosen the bar keeps its
     * position.
     */
    void refreshView() {
        if (currentFilter != null) {
            intensityBar.setProgress(currentFilter.getOpacity());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only the four methods without a default must be implemented; the intensity calls fall back
     * to preview and select.
     */
    public interface Listener {
        //Touch on the compare button
        void onTouchEvent(MotionEvent event);

        //null for the original
        void onFilterSelected(FilterRes filter);

        void onFilterSelected(FilterRes filter, int intensity);

        void onFilterPreview(FilterRes filter, int intensity);

        /**
         * By default a step while dragging is treated as a preview at that intensity.
         */
        default void onFilterIntensityChanging(FilterRes filter, int intensity) {
            onFilterPreview(filter, intensity);
        }

        /**
         * By default letting go of the bar is treated as selecting the filter at that intensity.
         */
        default void onFilterIntensityChanged(FilterRes filter, int intensity) {
            onFilterSelected(filter, intensity);
        }
    }
}
