/*
 * Describes one effect as asset paths for its foreground and background images, plus optional
 * bitmaps. Each getter returns the stored bitmap if there is one. Otherwise it decodes the image
 * from its path through BitmapDecoder on every call without keeping the result. No member here
 * assigns foregroundBitmap, so the foreground image comes from its path.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;

public class EffectItem extends BaseRes {

    private Bitmap backgroundBitmap;

    private Bitmap foregroundBitmap;

    private String backgroundPath;

    private String foregroundPath;

    /**
     * A bitmap set here takes precedence over backgroundPath, and setting null goes back to
     * decoding from the path.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
    }

    /**
     * The context is used only for decoding when no bitmap has been stored.
     */
    public Bitmap getBackgroundBitmap(Context context) {
        if(backgroundBitmap != null) {
            return backgroundBitmap;
        } else {
            return BitmapDecoder.decodeSource(context, this.getBackgroundPath());
        }
    }

    public Bitmap getForegroundBitmap(Context context) {
        if(foregroundBitmap != null) {
            return foregroundBitmap;
        } else {
            return BitmapDecoder.decodeSource(context, this.getForegroundPath());
        }
    }

    public void setBackgroundPath(String path) {
        this.backgroundPath = path;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public void setForegroundPath(String path) {
        this.foregroundPath = path;
    }

    public String getForegroundPath() {
        return foregroundPath;
    }
}
