/*
 * Applies a stroke color picked in the shadow panel's gallery to its fixedView and stores the
 * matching palette index in the text drawer.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;

class ShadowColorListener implements OnColorSelectedListener {
	final PAAdjustShadowView owner;

	ShadowColorListener(PAAdjustShadowView view) {
		this.owner = view;
	}

	@Override
	public void onColorSelected(int color) {
		// Searches the palette for the picked color. It runs only when the text drawer exists and
		// sideTracesShown is true, so the first callback just sets the flag. A color not in the
		// palette changes nothing.
		for (int i = 0; owner.fixedView.getTextDrawer() != null && owner.sideTracesShown&& i < ColorPalette.colorCount; i++) {
			boolean current = color == ColorPalette.colorAt(i);
			if (current) {
				owner.fixedView.setSideTracesColor(color);
				owner.fixedView.getTextDrawer().setStrokeColorIndex(i);
				owner.fixedView.invalidate();
				break;
			}
		}

		if (!owner.sideTracesShown) {
			owner.sideTracesShown = true;
		}

	}
}
