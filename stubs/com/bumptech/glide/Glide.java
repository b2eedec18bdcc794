// Stand-in for Glide's entry class (obfuscated name): a small synchronous loader, no cache.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private static final Glide INSTANCE = new Glide();

    /** Like Glide.with(context): a request manager for this context. */
    public static n b(Context context) {
        return new n(context);
    }

    /** Like Glide.get(context). */
    public static Glide a(Context context) {
        return INSTANCE;
    }

    /** Like clearMemory(): there is no memory cache here, so nothing to clear. */
    public void a() {
    }
}
