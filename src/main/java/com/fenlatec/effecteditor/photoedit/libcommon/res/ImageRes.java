/*
 * Resource backed by an asset path that loadBitmap decodes through BitmapDecoder. Nothing is
 * cached here, so each call decodes again.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;

public class ImageRes extends BaseRes {
    private String assetPath;

    public Bitmap loadBitmap(Context context){
        return BitmapDecoder.decodeSource(context, getAssetPath());
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
