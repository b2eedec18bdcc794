/*
 * Receives undo and redo availability from the touch view and mirrors it on the two buttons given
 * at construction.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.view.View;

class UndoRedoStateListener implements PACutOutTouchView.OnDoEnableStatusChangedListener {
    final CutOutBarView owner;
    final View undoButton;
    final View redoButton;

    UndoRedoStateListener(CutOutBarView cutOutBarView, View undoButton, View redoButton) {
        this.owner = cutOutBarView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
    }

    @Override
    public void onUndoEnabledChanged(boolean enabled) {
        // Each callback changes only its own button, so undo and redo states are set independently
        // of each other.
        undoButton.setEnabled(enabled);
    }

    @Override
    public void onRedoEnabledChanged(boolean enabled) {
        redoButton.setEnabled(enabled);
    }
}
