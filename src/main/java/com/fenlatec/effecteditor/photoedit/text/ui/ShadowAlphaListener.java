/*
 * Seek bar listener that sets the text alpha on the owner's fixedView from the slider position and
 * then redraws the view.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.widget.SeekBar;

class ShadowAlphaListener implements SeekBar.OnSeekBarChangeListener {
	final PAAdjustShadowView owner;

	ShadowAlphaListener(PAAdjustShadowView view) {
		this.owner = view;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The slider is inverted: progress 0 gives alpha 255, and progress 55 gives 200.
		owner.fixedView.setTextAlpha(255 - progress);
		owner.fixedView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
