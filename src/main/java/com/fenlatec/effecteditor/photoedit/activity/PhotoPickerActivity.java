package com.fenlatec.effecteditor.photoedit.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.ui.activity.PAAbsSingleImagePickerActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks one photo for the editor named by the String extra "target".
 */
public class PhotoPickerActivity extends PAAbsSingleImagePickerActivity {

    // starts the picker's target with the picker's extras and the picks as "photos"
    static void startTarget(Activity picker, ArrayList<PAMedia> photos) {
        Intent intent = new Intent();
        intent.setClassName(picker, picker.getIntent().getStringExtra("target"));
        intent.putExtras(picker.getIntent());
        intent.putParcelableArrayListExtra("photos", photos);
        picker.startActivity(intent);
        picker.finish();
    }

    @Override
    protected void onImagePicked(PAMedia media) {
        startTarget(this, new ArrayList<>(Collections.singletonList(media)));
    }
}
