/*
 * Scales, crops and rotates bitmaps by drawing them through a Matrix onto new ARGB_8888 bitmaps.
 * Each method stands alone and shares no state with the others. Each one returns null for a null
 * or recycled input, so callers must handle null.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

public class BitmapTransforms {

    /**
     * Scales with the larger of the two ratios so the icon is fully covered, then centres the
     * image and crops the overflow. For example, a 200x100 bitmap into a 100x80 icon gives scale
     * 0.8, a 160x80 image and deltaX = round(-60*0.5) = -30.
     */
    public static Bitmap fitToIconSize(Context context, Bitmap bitmap) {
        if(bitmap == null || bitmap.isRecycled())
            return null;

        int targetWidth = context.getResources().getDimensionPixelSize(R.dimen.filter_icon_width);
        int targetHeight = context.getResources().getDimensionPixelSize(R.dimen.filter_icon_height);
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // An odd width such as 75 is raised to 76, so the icon may be one pixel wider than the
        // dimension resource.
        if(targetWidth % 2 == 1)
            targetWidth++;
        float x_ratio = targetWidth * 1.0f / bw;
        float y_ratio = targetHeight * 1.0f / bh;
        float scale = Math.max(x_ratio, y_ratio);
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        float deltaX = Math.round((targetWidth - bw * scale) * 0.5f);
        float deltaY = Math.round((targetHeight - bh * scale) * 0.5f);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(deltaX, deltaY);
        Canvas cvs = new Canvas(result);
        cvs.drawBitmap(bitmap, matrix, null);
        return result;
    }

    /**
     * The output swaps width and height.
     */
    public static Bitmap rotateLeft(Bitmap bitmap) {
        if(bitmap == null || bitmap.isRecycled())
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float cx = width * 0.5f;
        float cy = height * 0.5f;

        Bitmap rotatedBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // This moves the source centre (cx, cy) onto the output centre (cy, cx). For a 200x100
        // bitmap it shifts by (-50, 50), which takes (100, 50) to (50, 100).
        matrix.postTranslate(cy - cx, cx - cy);
        // Android treats negative degrees as counterclockwise, so the image turns left about the
        // new centre.
        matrix.postRotate(-90, cy, cx);
        new Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, null);

        return rotatedBitmap;
    }

    /**
     * For a 2000x1000 bitmap with reqMinSize 500, the ratio is 0.5 and the result is 1000x500.
     * Callers may get back the same instance or a new filtered copy.
     */
    public static Bitmap scaleToMinSide(Bitmap bitmap, int reqMinSize) {
        if(bitmap == null || bitmap.isRecycled())
            return null;

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int savedBitmapMinSize = Math.min(bw, bh);
        float scaleRatio = 1.f * reqMinSize / savedBitmapMinSize;

        // Only scales down; smaller bitmaps are returned unchanged
        if(savedBitmapMinSize > reqMinSize) {
            Matrix matrix = new Matrix();
            matrix.postScale(scaleRatio, scaleRatio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
        }

        return bitmap;
    }

    public static Bitmap rotateRight(Bitmap bitmap) {
        if(bitmap == null || bitmap.isRecycled())
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float cx = width * 0.5f;
        float cy = height * 0.5f;

        Bitmap rotatedBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postTranslate(cy - cx, cx - cy);
        // This is the same as rotateLeft except that the positive angle turns the image clockwise.
        matrix.postRotate(90, cy, cx);
        new Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, null);

        return rotatedBitmap;
    }
}
