/*
 * Callback that reports which color item was picked, by position and view.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.view.View;

public interface OnColorViewSelectedListener {
	void onColorViewSelected(int position,View v);
}
