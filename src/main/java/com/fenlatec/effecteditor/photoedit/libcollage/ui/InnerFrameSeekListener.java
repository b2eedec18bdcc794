/*
 * Turns inner-frame seek bar moves into onInnerFrameChanged calls on the owning
 * CollageAdjustView's listener, doing nothing while none is set.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui;

import android.widget.SeekBar;

class InnerFrameSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CollageAdjustView owner;

    InnerFrameSeekListener(CollageAdjustView adjustView) {
        owner = adjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the seek bar progress (0-100) to a frame width of 0-60.
        final int change = Math.round(progress * 1.f / 100 * 60);
        // fromUser is ignored, so programmatic progress changes notify too; progress 50 sends 30,
        // progress 1 sends round(0.6) = 1.
        if (owner.adjustListener != null) {
            owner.adjustListener.onInnerFrameChanged(change);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
