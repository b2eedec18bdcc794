/*
 * Paints a grey and white checkerboard of 8 dp squares across the whole view. PACutOutView makes
 * it visible only while contrast mode is on.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

public class PACutOutTransparentBgView extends View {
    public PACutOutTransparentBgView(Context context) {
        super(context);
    }

    public PACutOutTransparentBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PACutOutTransparentBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawCheckerboard(Canvas canvas) {
        Paint paint = new Paint();
        int cellSize = DensityUtil.dp2px(getContext(), 8);

        // The +1 adds a partial cell so the right and bottom edges are covered. For example, a
        // width of 100 px with 16 px cells gives 7 columns, and the last one is clipped.
        for (int x = 0; x < getWidth() / cellSize + 1; x++) {
            for (int y = 0; y < getHeight() / cellSize + 1; y++) {
                float left = x * cellSize, top = y * cellSize;
                float right = (x + 1) * cellSize, bottom = (y + 1) * cellSize;

                // XOR of the two parities makes neighbouring cells alternate. Cell (0,0) has both
                // indices even, so it is grey, while (1,0) is white.
                if ((x % 2 == 0) ^ (y % 2 == 0)) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.GRAY);
                }

                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCheckerboard(canvas);
    }
}
