// Stand-in for Glide's entry class under its second obfuscated name: the same as Glide.b(Context).
package com.bumptech.glide;

import android.content.Context;

public class c_2 {
    /** Like Glide.with(context): a request manager for this context. */
    public static n b(Context context) {
        return Glide.b(context);
    }
}
