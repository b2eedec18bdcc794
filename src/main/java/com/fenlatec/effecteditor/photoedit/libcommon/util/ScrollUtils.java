/*
 * Smoothly scrolls a RecyclerView so that an adapter position is centred. It builds a
 * CenteringSmoothScroller and starts it on the next animation frame after a delay.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollUtils {
    public static void scrollToCenter(RecyclerView recyclerView, int position){
        scrollToCenterWithOptions(recyclerView, position, 100, 60);
    }

    public static void scrollToCenterWithOptions(final RecyclerView recyclerView, final int position, int duration, int delay) {
        // Scrolling is skipped while layout is being computed, for a negative position, or when
        // there is no layout manager.
        if (recyclerView == null || recyclerView.isComputingLayout() || position < 0)
            return;

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            final RecyclerView.SmoothScroller smoothScroller = new CenteringSmoothScroller(recyclerView.getContext(), duration);
            smoothScroller.setTargetPosition(position);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            };
            // The scroll starts after a delay given in milliseconds. The short form uses a
            // duration of 100 and a delay of 60.
            ViewCompat.postOnAnimationDelayed(recyclerView, r, delay);
        }
    }
}
