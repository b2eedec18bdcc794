/*
 * Builds and starts an ACTION_SEND intent for an image Uri. Without a package, the system resolves
 * any capable app; with one, the intent is limited to that installed app. The three named wrappers
 * only fix the package argument.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

public class ShareUtils {
    public static void shareToAnyApp(Activity activity, Uri uri) {
        shareImage(activity, null, null, null, uri);
    }

    public static void shareToInstagram(Activity activity, Uri uri) {
        shareImage(activity, "com.instagram.android", null, null, uri);
    }

    public static void shareToFacebook(Activity activity, Uri uri) {
        shareImage(activity, "com.facebook.katana", null, null, uri);
    }

    public static void shareToTwitter(Activity activity, Uri uri) {
        shareImage(activity, "com.twitter.android", null, null, uri);
    }

    /**
     * Returns false after a toast when the Uri is null or a named package is missing. It returns
     * false without a toast when any exception is thrown, for example when no activity handles the
     * intent. A true result only means startActivity returned.
     */
    public static boolean shareImage(Context context, String packageName, String title, String text, Uri uri) {
        try {
            if(uri == null) {
                Toast.makeText(context, "Sorry! No image found.", Toast.LENGTH_SHORT).show();
                return false;
            } else if(packageName != null && !PackageUtils.isAppInstalled(context, packageName)) {
                Toast.makeText(context, "Sorry! No app installed on device.", Toast.LENGTH_SHORT).show();
                return false;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard image type lets any image-capable target accept the stream, whatever
            // its format.
            shareIntent.setType("image/*");

            // Fall back to the app name for empty title/text.
            if(TextUtils.isEmpty(title)) {
                title = context.getString(R.string.app_name);
            }

            if(TextUtils.isEmpty(text)) {
                text = context.getString(R.string.app_name);
            }

            // Check if share itent is for any app or specific.
            if(packageName != null) {
                // setPackage limits resolution to that one app; the stream extra is added the same
                // way on both branches.
                shareIntent.setPackage(packageName);
                // Add image to share intent as Uri.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                // Add image to share intent as Uri.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // Add title to shared intent.
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);

            // Add text to share intent.
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            // Invoke share intent!
            context.startActivity(shareIntent);

            return true;

        } catch(Exception e) {
            return false;
        }
    }
}
