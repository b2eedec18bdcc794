/*
 * Blurs a bitmap in two identical passes. Each pass blurs every row with a triangle-weighted
 * window and writes the result transposed. The second pass therefore runs over the original
 * columns and transposes the image back. Within a row, a ring of 2r+1 pixels keeps running sums
 * for each of the four 8-bit channels, so the work per pixel does not grow with the radius.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.graphics.Bitmap;

/**
 * Stack blur (Mario Klingemann's algorithm): a fast approximation of a Gaussian blur.
 */
public class StackBlur {

    // Blurs src into dst (same size, mutable) with the given radius
    public static void blur(Bitmap src, Bitmap dst, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pix = new int[w * h];
        src.getPixels(pix, 0, w, 0, 0, w, h);
        // When the radius is below 1, the pixels are copied to dst unchanged.
        if (radius >= 1) {
            int[] tmp = new int[w * h];
            pass(pix, tmp, w, h, radius);
            // Width and height swap because tmp holds the image transposed.
            pass(tmp, pix, h, w, radius);
        }
        dst.setPixels(pix, 0, w, 0, 0, w, h);
    }

    // Blurs each row of in (width x height) and writes it transposed into out
    private static void pass(int[] in, int[] out, int width, int height, int radius) {
        int div = radius * 2 + 1;
        // The weights run 1 up to r+1 and back down to 1, and they add up to (r+1)^2; for r = 2
        // that is 1+2+3+2+1 = 9.
        int sumWeight = (radius + 1) * (radius + 1);
        int[] stack = new int[div];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            long[] sum = new long[4];
            long[] inSum = new long[4];
            long[] outSum = new long[4];
            for (int i = -radius; i <= radius; i++) {
                // The window reaches past the left edge, and those slots repeat the row's first
                // pixel.
                int p = in[row + Math.min(width - 1, Math.max(i, 0))];
                stack[i + radius] = p;
                int weight = radius + 1 - Math.abs(i);
                for (int c = 0; c < 4; c++) {
                    int v = (p >>> (c * 8)) & 0xff;
                    sum[c] += (long) v * weight;
                    // outSum covers the centre and the left half, and inSum the right half. As the
                    // window slides one step, sum loses outSum and gains inSum.
                    if (i > 0) {
                        inSum[c] += v;
                    } else {
                        outSum[c] += v;
                    }
                }
            }
            int pointer = radius;
            for (int x = 0; x < width; x++) {
                int argb = 0;
                for (int c = 0; c < 4; c++) {
                    // Each channel is its weighted sum divided by the total weight. For r = 1 and
                    // values 0, 90, 0 that gives 180 / 4 = 45.
                    argb |= (int) (sum[c] / sumWeight) << (c * 8);
                }
                // This pixel goes to row x, column y of the transposed output.
                out[x * height + y] = argb;
                int start = (pointer - radius + div) % div;
                int leaving = stack[start];
                // Past the right edge, the entering pixel repeats the row's last pixel.
                int entering = in[row + Math.min(x + radius + 1, width - 1)];
                stack[start] = entering;
                pointer = (pointer + 1) % div;
                int center = stack[pointer];
                for (int c = 0; c < 4; c++) {
                    int shift = c * 8;
                    sum[c] -= outSum[c];
                    outSum[c] -= (leaving >>> shift) & 0xff;
                    inSum[c] += (entering >>> shift) & 0xff;
                    sum[c] += inSum[c];
                    outSum[c] += (center >>> shift) & 0xff;
                    inSum[c] -= (center >>> shift) & 0xff;
                }
            }
        }
    }
}
