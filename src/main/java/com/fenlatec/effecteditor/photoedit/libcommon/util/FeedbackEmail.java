/*
 * Opens a mail app so the user can write feedback. The subject is a localised prefix plus the app
 * name. The body is filled in with the app name, the version name and the Android release, then a
 * prompt for the suggestion. If no app can take the intent, a short toast says so instead.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

public class FeedbackEmail {

    // The feedback inbox the app's own feedback screen writes to.
    public static final String FEEDBACK_ADDRESS = "inbox@mail.example";

    public static void sendFeedback(Context context) {
        String appName = context.getString(R.string.app_name);
        String version = "";
        // If the package lookup fails, the version stays empty and the mail is still composed.
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String body = context.getString(R.string.setting_feedback_app_name) + " " + appName + "\n"
                + context.getString(R.string.setting_feedback_app_version) + " " + version + "\n"
                + context.getString(R.string.setting_feedback_system_version) + " "
                + Build.VERSION.RELEASE + "\n\n"
                + context.getString(R.string.setting_feedback_your_suggest) + "\n";

        // ACTION_SENDTO with a mailto Uri matches only apps that handle that scheme, so other
        // share targets are not offered.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_ADDRESS});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                context.getString(R.string.setting_feedback_suggest_for) + " " + appName);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // startActivity throws ActivityNotFoundException when nothing matches, and the catch turns
        // that into the toast.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.setting_feedback_no_email_found, Toast.LENGTH_SHORT).show();
        }
    }
}
