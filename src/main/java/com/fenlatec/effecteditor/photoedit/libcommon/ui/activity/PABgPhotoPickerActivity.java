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
 * Picks a photo for the background panel.
 */
public class PABgPhotoPickerActivity extends PAAbsSingleImagePickerActivity {

    @Override
    protected void onImagePicked(PAMedia media) {
        Intent intent = new Intent("android.pick.bg.image");
        intent.putExtra("key_bg_image_uri", media.getUri());
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for "android.pick.bg.image".
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
