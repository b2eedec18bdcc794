/*
 * Relays selection callbacks from a BgListAdapter to the BgFuncView that owns it, reading and
 * calling that view's package-visible members directly.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import com.fenlatec.effecteditor.photoedit.libcommon.adapter.BgListAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;

class AdapterListener implements BgListAdapter.BgSelectListener {
	final BgFuncView owner;

	AdapterListener(BgFuncView view) {
		this.owner = view;
	}

	@Override
	public void onEffectSelected(BgListAdapter adapter,
	                             MaterialGroup group, int position) {
		// Only the position reaches the indicator adapter; the adapter and group arguments are
		// ignored.
		owner.indicatorAdapter.select(position);
	}

	@Override
	public void onItemSelected(BgListAdapter adapter,
	                           BackgroundRes bg) {
		// saveSelection is called before onBgSelected on each picked item.
		owner.saveSelection();
		owner.onBgSelected(bg);
	}

	@Override
	public void onLockedItemClicked(BgListAdapter adapter,
	                                BackgroundRes bg) {
		// A locked item is not applied; it goes to bind with the fixed label "Backgrounds".
		owner.bind(bg, adapter, "Backgrounds");
	}
}
