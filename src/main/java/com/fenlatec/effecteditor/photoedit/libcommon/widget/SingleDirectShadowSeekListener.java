/*
 * Keeps a count label, an indicator and a shadow view in step with a seek bar, then passes each
 * event on to the owner's changeListener when one is set. Both views are offset by progress/100 of
 * the width of the owner's progress drawable.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class SingleDirectShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PACountSingleDirectShadowSeekBar owner;
    final TextView countText;
    final View indicator;
    final View shadow;
    SingleDirectShadowSeekListener(PACountSingleDirectShadowSeekBar owner, TextView countText, View indicator, View shadow) {
        this.owner = owner;
        this.countText = countText;
        this.indicator = indicator;
        this.shadow = shadow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        countText.setText("" + progress);
        // For example, progress 25 on an 800 px wide drawable gives x = 200. Both views use this
        // one x, which keeps the shadow aligned under the indicator.
        float x = progress * 1.0f / 100f * owner.seekBar.getProgressDrawable().getBounds().width();
        indicator.setTranslationX(x);
        shadow.setTranslationX(x);
        if(owner.changeListener != null) {
            owner.changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        countText.setText("" + seekBar.getProgress());
        float x = seekBar.getProgress() * 1.0f / 100f * owner.seekBar.getProgressDrawable().getBounds().width();
        indicator.setTranslationX(x);
        indicator.setVisibility(View.VISIBLE);
        shadow.setTranslationX(x);
        if(owner.changeListener != null) {
            owner.changeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the indicator is hidden here; the shadow keeps its visibility and its last offset.
        indicator.setVisibility(View.INVISIBLE);
        if(owner.changeListener != null) {
            owner.changeListener.onStopTrackingTouch(seekBar);
        }
    }
}
