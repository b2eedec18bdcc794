/*
 * Decodes bitmaps from content URIs, file paths and app assets, and can shrink them so the shorter
 * side reaches a requested size. The size-limited paths read the source twice. A bounds-only pass
 * learns the dimensions, then a fresh stream is decoded, subsampled when the source is at least
 * twice the target. A matrix rescale then hits the target exactly. Failures are printed and
 * swallowed, and the method returns whatever bitmap it had obtained so far, usually null.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapDecoder {

    /**
     * With scaleWhenSmaller false, a source whose shorter side is already at or below reqMinSize
     * keeps its size.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int reqMinSize) {
        return decodeUriScaled(context, uri, reqMinSize, false);
    }

    /**
     * A reqMinSize of zero or less decodes at full size with no scaling. When scaleWhenSmaller is
     * set, a smaller image is also enlarged so its shorter side equals reqMinSize.
     */
    public static Bitmap decodeUriScaled(Context context, Uri uri, int reqMinSize, boolean scaleWhenSmaller) {
        if(uri == null)
            return null;

        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            if(reqMinSize > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds-only pass fills outWidth and outHeight without allocating pixels. It
                // consumes the stream, so the stream is closed and the URI reopened below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
                stream.close();
                int minSize = Math.min(options.outWidth, options.outHeight);
                // Integer division. For example, 4000x3000 with reqMinSize 1000 gives 3000/1000 =
                // 3, which BitmapFactory rounds down to a power of two, so the image is decoded at
                // 2000x1500.
                int inSampleSize = minSize / reqMinSize;
                // Below 2, subsampling cannot reduce the size, so the image is decoded at full
                // resolution and left to the matrix step.
                if (inSampleSize >= 2) {
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    // Reassigning stream leaves the latest stream for the finally block to close.
                    stream = context.getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                } else {
                    stream = context.getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } else {
                // No target size: return the decoded bitmap as is
                bitmap = BitmapFactory.decodeStream(stream);
                return bitmap;
            }

            if(bitmap != null) {
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                int savedBitmapMinSize = Math.min(bw, bh);
                float scaleRatio = 1.0f;
                // Shrinks whenever the decoded shorter side exceeds the target, and with
                // scaleWhenSmaller scales any nonempty bitmap up or down. Continuing the example,
                // 1500 > 1000 gives a ratio of 0.667 and a final 1333x1000 bitmap.
                if((scaleWhenSmaller && savedBitmapMinSize > 0) || (savedBitmapMinSize > reqMinSize)){
                    scaleRatio = 1.f * reqMinSize / savedBitmapMinSize;
                }
                if(scaleRatio != 1.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleRatio, scaleRatio);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
                }
            }

        } catch(Throwable e) {
            // Throwable also catches out-of-memory errors. A failure during scaling therefore
            // still returns the unscaled decode.
            e.printStackTrace();
        } finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch(Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Routes android_asset URLs to the asset manager and treats anything else as a filesystem
     * path, decoded at full size.
     */
    public static Bitmap decodeSource(Context context, String source) {
        if(TextUtils.isEmpty(source))
            return null;

        if(source.startsWith("file:///android_asset/"))
            return decodeAsset(context, source);
        else
            return decodeFile(source);
    }

    public static Bitmap decodeFile(String f) {
        return decodeFileScaled(f, -1);
    }

    public static Bitmap decodeFileScaled(String f, int reqMinSize) {
        if(TextUtils.isEmpty(f))
            return null;

        File file = new File(f);
        FileInputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = new FileInputStream(file);
            // Uses the same two-pass scheme as decodeUriScaled but never enlarges: scaling happens
            // only when the shorter side exceeds reqMinSize.
            if (reqMinSize <= 0) {
                // No target size: return the decoded bitmap as is
                bitmap = BitmapFactory.decodeStream(stream);
                return bitmap;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
                stream.close();
                int minSize = Math.min(options.outWidth, options.outHeight);
                int inSampleSize = minSize / reqMinSize;
                if (inSampleSize >= 2) {
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    stream = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                } else {
                    stream = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            }

            if(bitmap != null) {
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                int savedBitmapMinSize = Math.min(bw, bh);
                if (savedBitmapMinSize > reqMinSize) {
                    float scaleRatio = 1.f * reqMinSize / savedBitmapMinSize;

                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleRatio, scaleRatio);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);

                }
            }

        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch(Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static Bitmap decodeAsset(Context context, String uri) {
        if(TextUtils.isEmpty(uri))
            return null;

        final String realUri;
        // AssetManager.open takes paths relative to the assets folder, so the URL prefix is
        // stripped. Bare relative paths are accepted as they are.
        if(uri.startsWith("file:///android_asset/"))
            realUri = uri.replaceFirst("file:///android_asset/", "");
        else
            realUri = uri;

        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = context.getResources().getAssets().open(realUri);
            bitmap = BitmapFactory.decodeStream(stream);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
