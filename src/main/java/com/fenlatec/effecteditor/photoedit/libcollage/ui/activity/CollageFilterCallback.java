/*
 * Connects the filter panel to the collage editor. Touches are passed to the collage view's
 * preview handler, and both selection callbacks apply the chosen filter through setFilterRes.
 * Preview events go to ListenerDispatch rather than to the view.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.activity;

import android.view.MotionEvent;

import com.fenlatec.effecteditor.photoedit.libcommon.func.FilterPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.ListenerDispatch;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;

class CollageFilterCallback implements FilterPanel.Listener {
    /**
     * Reads the activity's collageView field directly, so the view must exist before the panel
     * sends any events.
     */
    final PAAbsCollageActivity activity;

    CollageFilterCallback(PAAbsCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        activity.collageView.handleTouchPreview(motionEvent);
    }

    @Override
    public void onFilterSelected(FilterRes filter) {
        activity.collageView.setFilterRes(filter);
    }

    @Override
    public void onFilterSelected(FilterRes filter, int intensity) {
        // Has the same effect as the one-argument overload, because the intensity value is not
        // passed to the collage view.
        activity.collageView.setFilterRes(filter);
    }

    @Override
    public void onFilterPreview(FilterRes filter, int intensity) {
        ListenerDispatch.onItemEvent(this, filter, intensity);
    }
}
