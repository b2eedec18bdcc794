package com.fenlatec.effecteditor.photoedit.libcommon.ui.activity;

import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public static int darkGrayColor = 0xFF1E1E1E;
    public static int blackColor = 0xFF000000;

    // Tall screens (18:9 and up) draw the status bar over the editor, so it takes the editor's colour
    public void setStatusBarColorIfTall(int color) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (metrics.heightPixels >= metrics.widthPixels * 2) {
            getWindow().setStatusBarColor(color);
        }
    }
}
