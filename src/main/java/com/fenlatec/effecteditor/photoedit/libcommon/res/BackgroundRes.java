/*
 * Holds either a colour, set through the Builder, which also raises the colour flag, or an image,
 * given as a bitmap or else loaded through the inherited loadBitmap(context). createBitmap scales
 * the image to cover the requested size and crops it at the centre; the two other sized getters
 * just call it. The Builder fills a single instance and build returns that same object, so later
 * Builder calls still change it.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;

/**
 * A background: a plain colour, or an image (a decoded bitmap or an asset/file path).
 */
public class BackgroundRes extends ImageRes {
    private boolean color;
    private int colorValue;
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isColor() {
        return color;
    }

    public int getColor() {
        return colorValue;
    }

    // The image scaled to cover width x height and cropped at its centre
    public Bitmap createBitmap(Context context, int width, int height) {
        Bitmap source = bitmap != null ? bitmap : loadBitmap(context);
        // With no image, or a zero or negative size, the source comes back unscaled; a null source
        // stays null.
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        // Cover scale: a 400x300 source into 200x200 takes max(0.5, 0.667) = 0.667, becomes about
        // 267x200 and shifts by -33 in x, trimming both sides.
        float scale = Math.max(width * 1f / source.getWidth(), height * 1f / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        // A new bitmap each call, so the stored source is left as it was.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public Bitmap loadBitmap(Context context, int width, int height) {
        return createBitmap(context, width, height);
    }

    public Bitmap getBitmap(Context context, int width, int height) {
        return createBitmap(context, width, height);
    }

    public static class Builder {
        private final BackgroundRes res = new BackgroundRes();

        public Builder setColor(int color) {
            // The flag is set alongside the value, so isColor is true even for colour 0.
            res.color = true;
            res.colorValue = color;
            return this;
        }

        public Builder setFrameGroup(MaterialGroup group) {
            res.setFrameGroup(group);
            return this;
        }

        public Builder setName(String name) {
            res.setName(name);
            return this;
        }

        public BackgroundRes build() {
            return res;
        }
    }
}
