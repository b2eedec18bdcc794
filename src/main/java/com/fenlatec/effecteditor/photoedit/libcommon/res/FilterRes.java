/*
 * Builds the filter on demand and caches one filtered thumbnail, keyed by the identity of its
 * source bitmap. loadThumbnail fills that cache off the main thread, and recycle empties it.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;

import jp.co.cyberagent.android.gpuimage.c.m;
import jp.co.cyberagent.android.gpuimage.c.r;
import jp.co.cyberagent.android.gpuimage.d.a_2;

/**
 * A colour lookup (LUT) filter named by its lookupN.png asset, applied at an intensity of 0-100.
 * Without an asset it is the "Original" filter and makes no GPU filter.
 */
public class FilterRes extends ImageRes {
    /**
     * Defaults to full strength and is stored unchecked; createFilter passes intensity / 100f, so
     * 50 gives 0.5.
     */
    private int intensity = 100;
    private Bitmap thumbnail;
    private Bitmap thumbnailSource;
    private Bitmap filteredThumbnail;

    public void setBitmap(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getOpacity() {
        return intensity;
    }

    /**
     * Each call builds a new filter and loads the asset bitmap again.
     */
    public m createFilter(Context context) {
        if (TextUtils.isEmpty(getAssetPath())) {
            return null;
        }
        r filter = new r();
        filter.a(loadBitmap(context));
        filter.a(intensity / 100f);
        return filter;
    }

    public m getFilter(Context context) {
        return createFilter(context);
    }

    // Filters the source thumbnail off the main thread; the result comes back on the main thread
    public void loadThumbnail(final Context context, final Bitmap source, final GpuEffect.GpuEffectCallback callback) {
        // Only the very same bitmap object hits the cache; an equal copy is filtered again.
        if (filteredThumbnail != null && thumbnailSource == source) {
            callback.onResult(filteredThumbnail);
            return;
        }
        // Recording the source before the job starts lets the main-thread check drop results from
        // older requests.
        thumbnailSource = source;
        filteredThumbnail = null;
        AsyncExecutors.execute(() -> {
            m filter = createFilter(context);
            // With no filter the source itself is the result, which is why recycle skips a result
            // that is its source.
            final Bitmap result = filter == null ? source : a_2.a(source, filter);
            AsyncExecutors.postToMain(() -> {
                // A stale result still reaches its own callback but is not cached.
                if (thumbnailSource == source) {
                    filteredThumbnail = result;
                }
                callback.onResult(result);
            });
        });
    }

    public void recycle() {
        if (filteredThumbnail != null && filteredThumbnail != thumbnailSource) {
            filteredThumbnail.recycle();
        }
        filteredThumbnail = null;
        thumbnailSource = null;
    }
}
