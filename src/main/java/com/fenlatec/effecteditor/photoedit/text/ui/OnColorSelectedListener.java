/*
 * Callback that reports a chosen color as a single int value.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

public interface OnColorSelectedListener {
	void onColorSelected(int color);
}
