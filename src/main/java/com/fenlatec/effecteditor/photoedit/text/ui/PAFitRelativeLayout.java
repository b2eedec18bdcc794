/*
 * A RelativeLayout that locks its height to the first nonzero height it receives. On every later
 * size change it passes the new width through but keeps that stored height.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class PAFitRelativeLayout extends RelativeLayout {
    public PAFitRelativeLayout(Context context) {
        super(context);
    }

    public PAFitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAFitRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Handler handler = new Handler();
    // height of the first layout pass, kept for all later size changes
    private int fixedHeight = 0;

    @Override
    protected void onSizeChanged(final int width, final int height, int oldWidth, int oldHeight) {
        // Zero means unset, so a first pass with height 0 is skipped and the next nonzero height
        // is kept.
        if (0 == fixedHeight) {
            fixedHeight = height;
        }

        // This is posted rather than applied directly, so setLayoutParams runs after the current
        // layout pass. For example, if the first height is 1000 and a later change reports 600,
        // the params are reset to width by 1000.
        handler.post(() -> {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, fixedHeight);
            setLayoutParams(params);
        });
    }

}
