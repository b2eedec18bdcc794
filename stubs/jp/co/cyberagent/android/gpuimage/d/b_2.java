// Stand-in for GPUImage's bitmap loader (obfuscated name): decodes an asset or a file, null on failure.
package jp.co.cyberagent.android.gpuimage.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class b_2 {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final String FILE_PREFIX = "file://";

    /** Decodes {@code file:///android_asset/...} from the assets, or a file path; null on failure. */
    public static Bitmap a(Context context, String uri) {
        if (uri == null) {
            return null;
        }
        try {
            if (uri.startsWith(ASSET_PREFIX)) {
                try (InputStream in = context.getAssets().open(uri.substring(ASSET_PREFIX.length()))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            String path = uri.startsWith(FILE_PREFIX) ? uri.substring(FILE_PREFIX.length()) : uri;
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            return null;
        }
    }
}
