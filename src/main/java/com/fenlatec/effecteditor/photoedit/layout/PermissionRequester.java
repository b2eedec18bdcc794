/*
 * Requests the photo-reading permissions that suit the running Android version and reports the
 * result through one PermissionCallback. requestStoragePermissions either reports an immediate
 * grant or asks the platform, using request code 2 in both cases. The caller forwards the
 * platform's answer to handleResult, which passes the request code on unchanged. Callbacks are
 * skipped while none is set, so setCallback should be called before a request.
 */
package com.fenlatec.effecteditor.photoedit.layout;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.util.PermissionUtils;

public class PermissionRequester {
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);
        void onPermissionDenied(int requestCode);
    }

    // from Android 13 on, photos are read with READ_MEDIA_IMAGES; the storage pair is no longer granted
    private static final String[] storagePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
            : new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private PermissionCallback callback;

    public PermissionRequester() {
    }

    /**
     * PermissionUtils.verifyGrants over the returned arrays decides between grant and denial. The
     * request code is not checked, so results for any code are reported.
     */
    public void handleResult(int requestCode,
                             @NonNull String[] permissions,
                             @NonNull int[] grantResults) {

        if (PermissionUtils.verifyGrants(permissions, grantResults)) {
            if (callback != null) {
                callback.onPermissionGranted(requestCode);
            }
        } else {
            if (callback != null) {
                callback.onPermissionDenied(requestCode);
            }
        }
    }

    /**
     * 请求必要权限
     */
    public void requestStoragePermissions(Activity activity) {

        if (PermissionUtils.hasPermissions(activity, storagePermissions)) {
            // Already granted
            if (callback != null) {
                callback.onPermissionGranted(2);
            }
            return;
        }

        PermissionUtils.requestPermissions(activity, storagePermissions,
                2);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
