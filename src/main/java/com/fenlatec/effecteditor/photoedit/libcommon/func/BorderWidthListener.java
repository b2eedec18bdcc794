/*
 * Turns border width slider movements into pixel widths and passes them to the border view's
 * listener.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.widget.SeekBar;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

/**
 * change border width seekbar listener
 */
class BorderWidthListener implements SeekBar.OnSeekBarChangeListener {
    final FuncBorderView funcView;

    BorderWidthListener(FuncBorderView funcView) {
        this.funcView = funcView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (funcView.borderListener == null) {
            return;
        }
        // Progress is scaled so that 100 gives 15 dp and 20 gives 3 dp, and the result is then
        // converted to pixels. There is no fromUser check, so programmatic progress changes also
        // report a width.
        float width = (progress / 100f) * 15f;
        funcView.borderListener.onBorderWidth(DensityUtil.dpToPx(funcView.getContext(), width));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
