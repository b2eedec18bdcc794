/*
 * Receives the broadcast sent after a blur photo is picked and passes the picked image's Uri to
 * the blur view this receiver was built with, which loads it.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * blur photo picker receive callback
 */
class BlurImageReceiver extends BroadcastReceiver {
    final FuncBlurView blurView;

    BlurImageReceiver(FuncBlurView blurView) {
        this.blurView = blurView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Only this action string triggers a load, and a matching broadcast without the Uri
            // extra does nothing.
            if ("android.pick.blur.image".equals(intent.getAction())) {
                Uri imageUri = intent.getParcelableExtra("key_blur_image_uri");
                if (imageUri != null) {
                    blurView.loadFromUri(imageUri);
                }
            }
        }
    }
}
