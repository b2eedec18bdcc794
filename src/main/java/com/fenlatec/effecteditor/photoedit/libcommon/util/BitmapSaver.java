/*
 * Queues each save on a single-thread executor that is made on first use, so saves are written in
 * the order they were called. The worker creates any missing parent folder and encodes at quality
 * 100. It reports 0, then 100 and onSaved, or else onError, through AsyncExecutors.postToMain.
 * release() shuts the executor down and clears it, and the next save builds a fresh one.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes bitmaps to files one after another on its own thread; the listener hears back on the main thread.
 */
public class BitmapSaver {
    private static ExecutorService worker;

    /**
     * Synchronized together with release(), so a save never sees an executor that has been shut
     * down but not yet cleared.
     */
    static synchronized void save(final Bitmap bitmap, final File file, final Bitmap.CompressFormat format,
            final SaveListener listener) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        worker.execute(() -> {
            AsyncExecutors.postToMain(() -> listener.onProgress(0));
            try {
                write(bitmap, file, format);
                AsyncExecutors.postToMain(() -> {
                    listener.onProgress(100);
                    listener.onSaved(file.getAbsolutePath(), Uri.fromFile(file));
                });
            } catch (IOException e) {
                AsyncExecutors.postToMain(() -> listener.onError(e));
            }
        });
    }

    private static void write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        File dir = file.getParentFile();
        // A folder that already exists is accepted. Only a failed attempt to create a missing
        // folder stops the save before the file is opened.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, not by throwing, so that result is
            // turned into an IOException and reaches onError.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Cannot encode the bitmap");
            }
        }
    }

    // Ends the saving thread once the queued saves are done
    public static synchronized void release() {
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }

    public interface SaveListener {
        void onProgress(int progress);

        void onSaved(String savePath, Uri saveUri);

        void onError(Exception e);
    }
}
