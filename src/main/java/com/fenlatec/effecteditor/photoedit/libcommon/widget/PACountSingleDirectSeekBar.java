/*
 * Inflates a count seek-bar layout into itself and finds the bar, the count text and the indicator
 * by id. The public constructor uses the default layout and attaches a SingleDirectSeekListener.
 * The package constructor lets subclasses pick their own layout and attach their own listener.
 * Subclasses reach the three views directly through package-visible fields.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

/**
 * A 0-100 seek bar that shows its value in a count over the thumb while it is dragged.
 */
public class PACountSingleDirectSeekBar extends FrameLayout {
    SeekBar seekBar;
    SeekBar.OnSeekBarChangeListener changeListener;
    TextView countText;
    View indicator;

    public PACountSingleDirectSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.abc_layout_count_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SingleDirectSeekListener(this, countText, indicator));
    }

    /**
     * This constructor attaches no listener, so a subclass must set one itself or the bar stays
     * silent.
     */
    PACountSingleDirectSeekBar(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, which
        // findViewById needs.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        seekBar = findViewById(R.id.seek_bar);
        countText = findViewById(R.id.txt_count);
        indicator = findViewById(R.id.layout_count_indicator);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * This only stores the listener; nothing in this class calls it.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }
}
