package com.fenlatec.effecteditor.photoedit.activity;

import android.os.Bundle;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;

/**
 * The editor's home screen: it opens each editor.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_home);
    }
}
