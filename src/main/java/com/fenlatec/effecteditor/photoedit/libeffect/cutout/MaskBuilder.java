/*
 * Turns a buffer of per-pixel floats from the b_2 source into a red ARGB mask bitmap, taking width
 * from c() and height from b(); getBitmap and isOpaque only hold results after buildMask has run.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.graphics.Bitmap;
import android.graphics.Color;

import b.b.b.a.b.b_2;

import java.nio.ByteBuffer;

public class MaskBuilder {

    /**
     * Set once any pixel falls in the fully opaque band.
     */
    private boolean opaque;
    private b_2 source;
    private Bitmap bitmap;

    public MaskBuilder(b_2 source) {
        this.source = source;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public void buildMask() {
        ByteBuffer buffer = source.a();
        int width = source.c();
        int height = source.b();
        int count = width * height;
        float maskValue;
        int alpha;
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            maskValue = buffer.getFloat();
            // Inverted first, so low source values give opaque red and high ones give transparent;
            // between 0.2 and 0.9 a clamped linear ramp applies. For 0.5: 0.5 × 182.9 − 36.6 + 0.5
            // = 55.35 → 55, then (128 − 55) × 2 = 146 alpha. The ramp reaches 0 near 0.9 and 255
            // near 0.2, so it meets the outer bands without a jump.
            maskValue = 1.0f - maskValue;
            if (maskValue > 0.9) {
                colors[i] = Color.argb(0, 255, 0, 0);
            } else if (maskValue > 0.2) {
                double scaled = maskValue * 182.9 - 36.6 + 0.5;
                alpha = (int) (scaled);
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 128) {
                    alpha = 128;
                }
                alpha = (128 - alpha) * 2;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }
                colors[i] = Color.argb(alpha, 255, 0, 0);
            } else {
                colors[i] = Color.argb(255, 255, 0, 0);
                opaque = true;
            }
        }
        bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }
}
