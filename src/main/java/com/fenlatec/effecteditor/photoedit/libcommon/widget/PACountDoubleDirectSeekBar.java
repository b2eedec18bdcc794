/*
 * Reuses the count bar's layout and listener, but shows progress minus 50. The 0 to 100 bar
 * therefore reads -50 to 50, with 0 in the middle.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

/**
 * The count seek bar centred at 50: the count shows the progress from -50 to 50.
 */
public class PACountDoubleDirectSeekBar extends PACountSingleDirectSeekBar {

    public PACountDoubleDirectSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.abc_layout_count_seek_bar);
        // The three-argument super constructor attaches no listener, so this is the only one on
        // the bar.
        seekBar.setOnSeekBarChangeListener(new SingleDirectSeekListener(this, countText, indicator) {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // This runs after the super call, so it replaces that text; progress 20 shows -30.
                countText.setText("" + (progress - 50));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                super.onStartTrackingTouch(seekBar);
                // The offset value shows as soon as a touch starts, before the thumb moves.
                countText.setText("" + (seekBar.getProgress() - 50));
            }
        });
    }
}
