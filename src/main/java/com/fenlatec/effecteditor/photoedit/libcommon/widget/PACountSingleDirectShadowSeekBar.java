/*
 * Inflates the shadow layout and attaches a SingleDirectShadowSeekListener that also gets the
 * view_count_shadow view. That view must be in this layout.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

/**
 * The count seek bar with a shadow mark that follows the thumb.
 */
public class PACountSingleDirectShadowSeekBar extends PACountSingleDirectSeekBar {

    public PACountSingleDirectShadowSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.abc_layout_count_shadow_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SingleDirectShadowSeekListener(this, countText, indicator,
                findViewById(R.id.view_count_shadow)));
    }
}
