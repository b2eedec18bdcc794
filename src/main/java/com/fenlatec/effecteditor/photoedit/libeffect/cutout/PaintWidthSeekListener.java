/*
 * Ties the owning bar's seek bar to the cut-out brush: progress sets the width, and the size tip
 * is shown from touch until release.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.widget.SeekBar;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

class PaintWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CutOutBarView owner;

    PaintWidthSeekListener(CutOutBarView cutOutBarView) {
        this.owner = cutOutBarView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress maps linearly onto 0–60 dp, so 50 gives 30 dp and 100 gives 60 dp, converted to
        // px before reaching setPaintWidth.
        owner.cutOutView.setPaintWidth(DensityUtil.dp2px(owner.getContext(), 60 * (1.0f * progress / 100)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        owner.cutOutView.showPaintWidthTip();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.cutOutView.hidePaintWidthTip();
    }
}
