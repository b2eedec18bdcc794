/*
 * Click handler that toggles side traces on the owner's fixedView, syncs the stroke switch and the
 * stroke color view's focusability to the new state, and then redraws.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.view.View;

class TracesToggleListener implements View.OnClickListener {
	final PAAdjustShadowView owner;

	TracesToggleListener(PAAdjustShadowView view) {
		this.owner = view;
	}

	@Override
	public void onClick(View v) {
		// This ends up holding the new traces state, which both the switch and the color view
		// follow.
		boolean strokeSetting = false;
		if(owner.fixedView.isShowSideTraces()){
			owner.fixedView.setShowSideTraces(false);
			strokeSetting = false;
		}else{
			owner.fixedView.setShowSideTraces(true);
			strokeSetting = true;
		}
		owner.strokeSwitch.setChecked(strokeSetting);
		owner.strokeColorView.setFocusable(strokeSetting);

		if(owner.fixedView!=null){
			owner.fixedView.invalidate();
		}
	}
}
