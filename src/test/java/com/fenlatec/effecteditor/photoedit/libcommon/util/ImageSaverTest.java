/*
 * Saves a small red bitmap through ImageSaver with the DCIM target and PNG format, waits for the
 * listener to report, then checks the reported path, the URI and the decoded file.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {
    /**
     * Written by onSaved; it stays null until the save reports success, and that ends the wait
     * loop.
     */
    private String savedPath;
    private Uri savedUri;

    @Test
    public void savesAReadablePngOfTheBitmapUnderDcim() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // onError throws, so a failed save shows up as an AssertionError from the callback or,
        // failing that, as savedPath still being null.
        ImageSaver.save(RuntimeEnvironment.getApplication(), bitmap, ImageSaver.SaveDirectory.DCIM,
                Bitmap.CompressFormat.PNG, new BitmapSaver.SaveListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSaved(String savePath, Uri saveUri) {
                        savedPath = savePath;
                        savedUri = saveUri;
                    }

                    @Override
                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                });
        // Each round sleeps 10 ms and then runs whatever has been posted to the paused main
        // looper, where the callback may be queued. After 500 rounds, about 5 s, the loop gives up
        // and assertNotNull fails.
        for (int i = 0; i < 500 && savedPath == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(savedPath);
        File file = new File(savedPath);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Canonical paths are compared so that symbolic links or ".." segments cannot fail an
        // equal directory.
        assertEquals(dcim.getCanonicalPath(), file.getParentFile().getCanonicalPath());
        assertTrue(savedPath.endsWith(".png"));
        // The URI must be the file URI of the saved file itself.
        assertEquals(Uri.fromFile(file), savedUri);
        Bitmap read = BitmapFactory.decodeFile(savedPath);
        assertEquals(5, read.getWidth());
        assertEquals(3, read.getHeight());
        // (2,1) is the centre pixel of the 5x3 image; PNG is lossless, so it must read back
        // exactly red.
        assertEquals(Color.RED, read.getPixel(2, 1));
    }
}
