/*
 * When the animation ends, removes from the PATextView the editor captured at construction, even
 * if owner.editor has been replaced since then.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenlatec.effecteditor.photoedit.text.ui.edit.TextEditLayout;

class EditorHideAnimatorListener extends AnimatorListenerAdapter {
	final PATextView owner;
	final TextEditLayout editor;

	EditorHideAnimatorListener(PATextView view) {
		this.owner = view;
		this.editor = view.editor;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.removeView(editor);
	}
}
