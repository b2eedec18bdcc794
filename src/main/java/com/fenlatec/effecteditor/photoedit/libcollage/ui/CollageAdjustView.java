/*
 * Builds the collage adjustment panel with an inner-frame and an outer-frame seek bar, and
 * forwards both through one CollageAdjustListener. The two listener classes read adjustListener
 * from this view on every move, so a listener set at any time applies to later moves.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcollage.layout.CollageLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;

@SuppressLint("ViewConstructor")
public class CollageAdjustView extends FuncView {
    public CollageAdjustView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        final PACountSingleDirectSeekBar seekbar = findViewById(R.id.seekbar_change_inner_frame);
        // Starts the inner bar at CollageLoader.margin scaled from 0-60 to 0-100, the inverse of
        // the listener's mapping; a margin of 30 gives progress 50. This runs before the listener
        // is attached, so it sends no callback, and the outer bar keeps its layout default.
        seekbar.setProgress((int) ((CollageLoader.margin) * 1f / 60 * 100));
        seekbar.setOnSeekBarChangeListener(new InnerFrameSeekListener(this));
        final PACountSingleDirectSeekBar seekbar2 = findViewById(R.id.seekbar_change_outer_frame);
        seekbar2.setOnSeekBarChangeListener(new OuterFrameSeekListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_func_adjust;
    }

    public void setOnCollageAdjustListener(CollageAdjustListener listener) {
        this.adjustListener = listener;
    }

    public interface CollageAdjustListener {
        void onInnerFrameChanged(int value);

        void onOuterFrameChanged(int value);
    }

    /**
     * Package-private so the seek listeners can read it; while null, seek changes are dropped.
     */
    CollageAdjustListener adjustListener;
}
