package com.fenlatec.effecteditor.photoedit.libcommon.res;

import android.net.Uri;

/**
 * A picked photo for the collage and freestyle editors: its type (0 = image), file path and Uri.
 */
public class PACollageSource {
    private final int type;
    private final String path;
    private final Uri uri;

    public PACollageSource(int type, String path, Uri uri) {
        this.type = type;
        this.path = path;
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
