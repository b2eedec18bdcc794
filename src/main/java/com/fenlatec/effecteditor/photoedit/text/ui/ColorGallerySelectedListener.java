/*
 * Forwards a gallery selection to the PAColorChooseView that owns it. colorListener gets the
 * palette colour at that position, and colorViewListener gets the position and the item view, each
 * only if it is set. Clearing the selection does nothing.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.view.View;
import android.widget.AdapterView;

import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;

class ColorGallerySelectedListener implements AdapterView.OnItemSelectedListener {
	final PAColorChooseView owner;

	ColorGallerySelectedListener(PAColorChooseView view) {
		this.owner = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.colorListener != null) {
			owner.colorListener.onColorSelected(ColorPalette.getColor(position));
		}
		if (owner.colorViewListener != null) {
			owner.colorViewListener.onColorViewSelected(position, view);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
