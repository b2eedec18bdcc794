// Stand-in for Glide's RequestManager (obfuscated name): makes a request for a path.
package com.bumptech.glide;

import android.content.Context;

public class n {
    private final Context context;

    n(Context context) {
        this.context = context;
    }

    /** Like load(path): {@code file:///android_asset/...} or a file path. */
    public k a(String path) {
        return new k(context, path);
    }
}
