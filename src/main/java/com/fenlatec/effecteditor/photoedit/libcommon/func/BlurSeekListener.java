/*
 * Applies a new blur strength when the user releases the blur slider. It rebuilds the blurred
 * background off the main thread, then delivers it to the blur view's listener on the main thread.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;

/**
 * change blur size seekbar listener
 */
class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FuncBlurView blurView;

    BlurSeekListener(FuncBlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is scaled to a fraction, so 50 becomes 0.5. The value is stored before the
        // source check, so it is kept even when no image is loaded yet.
        blurView.blurStrength = seekBar.getProgress() / 100f;
        if (blurView.blurSource == null) {
            return;
        }
        blurView.blurListener.onLoadStart();
        AsyncExecutors.executeNewThread(() -> {
            BackgroundRes bgRes = blurView.getBlurBgRes();
            blurView.blurListener.onLoadEnd();
            new Handler(Looper.getMainLooper()).post(() -> blurView.notifyListener(bgRes));
        });
    }
}
