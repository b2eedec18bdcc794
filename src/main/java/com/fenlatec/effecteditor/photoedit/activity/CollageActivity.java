package com.fenlatec.effecteditor.photoedit.activity;

import com.fenlatec.effecteditor.photoedit.libcollage.ui.activity.PAAbsCollageActivity;

/**
 * The collage editor; the multi picker starts it with the picked photos.
 */
public class CollageActivity extends PAAbsCollageActivity {
}
