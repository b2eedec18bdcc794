/*
 * Once the inherited picker reports a chosen image, sends that image's Uri in a local broadcast
 * and closes the picker.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.ui.activity;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.ui.activity.PAAbsSingleImagePickerActivity;

/**
 * Picks a photo for the blur panel.
 */
public class PABlurPhotoPickerActivity extends PAAbsSingleImagePickerActivity {

    @Override
    protected void onImagePicked(PAMedia media) {
        Intent intent = new Intent("android.pick.blur.image");
        intent.putExtra("key_blur_image_uri", media.getUri());
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for "android.pick.blur.image".
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
