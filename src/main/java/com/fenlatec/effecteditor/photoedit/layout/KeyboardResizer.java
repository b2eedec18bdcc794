/*
 * Resizes the activity's first content child to match the window's visible height, so the layout
 * shrinks while a soft keyboard covers part of the screen. attach builds an instance that
 * registers a global layout listener on that child. adjustLayout compares the visible frame height
 * with the last one it recorded and only changes the child's layout height when that value moved.
 */
package com.fenlatec.effecteditor.photoedit.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Responsible for resizing activity based on the size of the keyboard
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class KeyboardResizer {

    private ViewGroup.LayoutParams contentParams;
    private int previousHeight;
    private View contentView;
    // Must run after the activity's content view holds a child, since child 0 is used directly.
    private KeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ResizeListener(this));
        contentParams = contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public static void attach(Activity activity) {
        new KeyboardResizer(activity);
    }

    final void adjustLayout() {
        int currentHeight = getVisibleHeight();
        // previousHeight starts at 0, so the first pass always applies a height.
        if (currentHeight != previousHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - currentHeight;
            // With a root height of 2000, a visible height of 1200 gives a difference of 800,
            // above 500, so the child gets 1200; a visible height of 1900 gives 100 and restores
            // 2000.
            if (heightDifference > (rootHeight / 4)) {
                // keyboard probably just became visible
                contentParams.height = rootHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                contentParams.height = rootHeight;
            }
            // The new height only takes effect after this layout request.
            contentView.requestLayout();
            previousHeight = currentHeight;
        }
    }

}
