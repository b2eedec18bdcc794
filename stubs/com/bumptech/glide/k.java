// Stand-in for Glide's RequestBuilder (obfuscated name): decodes the asset or file at once into the ImageView (through the GPUImage stand-in's loader).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.b.s;

import jp.co.cyberagent.android.gpuimage.d.b_2;

public class k {
    private final Context context;
    private final String path;

    k(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /** Like diskCacheStrategy(strategy): nothing is cached here. */
    public k a(s strategy) {
        return this;
    }

    /** Like into(view): decodes the path synchronously and sets it (null when it can't be decoded). */
    public void a(ImageView view) {
        if (view == null) {
            return;
        }
        Context ctx = context != null ? context : view.getContext();
        view.setImageBitmap(b_2.a(ctx, path));
    }
}
