// Stand-in for Glide's DiskCacheStrategy (obfuscated name): nothing is cached here, the constant only names a choice.
package com.bumptech.glide.load.b;

public final class s {
    /** The strategy the adapters pass (most likely NONE). */
    public static final s b = new s();

    private s() {
    }
}
