/*
 * Passes filter intensity slider changes to the filter panel's current filter and listener. It
 * reports live values while the user drags and a final value on release.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.widget.SeekBar;

class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FilterPanel owner;

    ValueSeekListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored here, and nothing happens without both a
        // listener and a current filter.
        if (fromUser && owner.listener != null && owner.currentFilter != null) {
            owner.currentFilter.setIntensity(progress);
            owner.listener.onFilterIntensityChanging(owner.currentFilter, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Unlike the drag path, release has no fromUser check.
        if (owner.listener != null && owner.currentFilter != null) {
            owner.currentFilter.setIntensity(seekBar.getProgress());
            owner.listener.onFilterIntensityChanged(owner.currentFilter, seekBar.getProgress());
        }
    }
}
