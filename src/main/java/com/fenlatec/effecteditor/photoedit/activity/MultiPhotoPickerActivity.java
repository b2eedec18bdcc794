package com.fenlatec.effecteditor.photoedit.activity;

import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.ui.activity.PAAbsMultiImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to 12 photos for the editor named by the String extra "target".
 */
public class MultiPhotoPickerActivity extends PAAbsMultiImagePickerActivity {

    @Override
    protected void onImagesPicked(List<PAMedia> images) {
        PhotoPickerActivity.startTarget(this, new ArrayList<>(images));
    }
}
