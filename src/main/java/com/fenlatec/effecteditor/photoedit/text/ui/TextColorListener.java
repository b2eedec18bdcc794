/*
 * Applies a color picked in the text color panel to the edit text and stores the matching palette
 * index in its text drawer.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;
import com.fenlatec.effecteditor.photoedit.text.ui.edit.PAEditText;

class TextColorListener implements OnColorSelectedListener {
	final PAAdjustColorView view;
	final PAEditText text;
	private boolean applied;

	TextColorListener(PAAdjustColorView view, PAEditText textView) {
		this.view = view;
		this.text = textView;
		applied = false;
	}

	@Override
	public void onColorSelected(int color) {
		// The first callback only sets applied and changes no color. After that, the palette is
		// searched for the picked color. A color that is not in the palette, or a missing text or
		// drawer, changes nothing.
		for (int i = 0; applied && i < ColorPalette.colorCount; i++) {
			boolean current = color == ColorPalette.colorAt(i);

			if (current && text != null
					&& text.getTextDrawer() != null) {
				text.setTextColor(color);
				text.getTextDrawer().setTextColorIndex(i);
				break;
			}

		}

		if (!applied) {
			applied = true;
		}

	}
}
