package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Saves a bitmap as a PNG or JPEG file in a public folder and adds it to the media store.
 */
public class ImageSaver {

    public static void save(Context context, Bitmap bitmap, SaveDirectory directory,
            Bitmap.CompressFormat format, BitmapSaver.SaveListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(directory.type);
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + extension);
        BitmapSaver.save(bitmap, file, format,
                new ScanAfterSaveCallback(listener, true, context, file.getAbsolutePath()));
    }

    public enum SaveDirectory {
        DCIM(Environment.DIRECTORY_DCIM);

        final String type;

        SaveDirectory(String type) {
            this.type = type;
        }
    }
}
