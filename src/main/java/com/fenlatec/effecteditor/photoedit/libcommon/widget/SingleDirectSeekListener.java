/*
 * Mirrors a seek bar's progress into a count label and an indicator view, then passes each event
 * on to the owner's changeListener when one is set. The indicator is offset by progress/100 of the
 * width of the owner's progress drawable. It is shown when a drag starts and hidden when the drag
 * stops.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class SingleDirectSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PACountSingleDirectSeekBar owner;
    final TextView countText;
    final View indicator;
    SingleDirectSeekListener(PACountSingleDirectSeekBar owner, TextView countText, View indicator) {
        this.owner = owner;
        this.countText = countText;
        this.indicator = indicator;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Concatenating with "" passes text, because setText(int) would treat the number as a
        // string resource id.
        countText.setText("" + progress);
        // For example, progress 50 on a progress drawable 400 px wide moves the indicator 200 px.
        indicator.setTranslationX(progress * 1.0f / 100f * owner.seekBar.getProgressDrawable().getBounds().width());
        if(owner.changeListener != null) {
            owner.changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        countText.setText("" + seekBar.getProgress());
        indicator.setTranslationX(seekBar.getProgress() * 1.0f / 100f * owner.seekBar.getProgressDrawable().getBounds().width());
        indicator.setVisibility(View.VISIBLE);
        if(owner.changeListener != null) {
            owner.changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        indicator.setVisibility(View.INVISIBLE);
        if(owner.changeListener != null) {
            owner.changeListener.onStopTrackingTouch(seekBar);
        }
    }
}
