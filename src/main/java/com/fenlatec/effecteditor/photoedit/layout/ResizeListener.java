package com.fenlatec.effecteditor.photoedit.layout;

import android.view.ViewTreeObserver;

/**
 * Forwards global layout changes to the KeyboardResizer passed in the constructor
 */
@SuppressWarnings("WeakerAccess")
class ResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardResizer resizer;

    ResizeListener(KeyboardResizer resizer) {
        this.resizer = resizer;
    }

    @Override
    public void onGlobalLayout() {
        resizer.adjustLayout();
    }
}
