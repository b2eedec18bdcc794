/*
 * Reacts to filter list events for its filter panel. It keeps the group indicator in step with the
 * list, records the selected filter, shows or hides the intensity bar, and forwards chosen filters
 * to the panel's bind step.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.adapter.FilterAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;

/**
 * Filter item click listener
 */

class FilterCallback implements FilterAdapter.OnFilterListener {

    final FilterPanel owner;

    FilterCallback(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onEditorSelected(
            FilterAdapter adapter,
            MaterialGroup group,
            int selectedPosition) {
        owner.groupIndicator.setSelectedPosition(selectedPosition);
    }

    @Override
    public void onFilterSelected(FilterAdapter adapter, FilterRes filterRes) {
        owner.currentFilter = filterRes;
        // A newly selected filter starts at intensity 90 with the bar shown, while a null
        // selection clears the filter and hides the bar.
        if (owner.currentFilter != null) {
            owner.currentFilter.setIntensity(90);
            owner.showIntensityBar();
        } else {
            owner.hideIntensityBar();
        }
        owner.refreshView();

        // The panel is refreshed before the listener hears of the selection, and the listener
        // receives null when the filter was cleared.
        if (owner.listener != null) {
            owner.listener.onFilterSelected(owner.currentFilter);
        }
    }

    @Override
    public void onFilterChosen(FilterAdapter adapter, FilterRes filterRes) {
        owner.bind(filterRes, adapter, "Filters");
    }
}
