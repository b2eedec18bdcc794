/*
 * Builds the home screen. It loads the pay config and then sets up the VIP icon and banner, runs
 * the main-launch hook, may show the rate dialog, and wires each button to its screen. The picker
 * buttons pass the editor class name as the "target" extra, and the picker starts that editor with
 * the picks. Back runs the exit flow in place of closing.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorderix.supads.activity.AboutActivity;
import com.dorderix.supads.activity.MainActivity;
import com.dorderix.supads.activity.StartActivity;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.rate.RateDialog;
import com.fenlatec.effecteditor.photoedit.libcommon.rate.RateHelper;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;

/**
 * The editor's home screen: it opens each editor and, when RateHelper says so, the rate dialog.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_home);
        // The callback can arrive off the UI thread, so the VIP views are set up through
        // runOnUiThread.
        PayUtils.fetchPayConfig(this, true, () -> runOnUiThread(() -> {
            MainActivity.setupForVipIcon(this, R.id.home_vip_icon);
            MainActivity.setupForVipBanner(this, R.id.home_vip_banner);
        }));
        MainActivity.onMainLaunch(this);
        if (RateHelper.tryShowRateDialog(this)) {
            new RateDialog(this).show();
        }
        findViewById(R.id.home_about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.home_effect).setOnClickListener(
                v -> startActivity(new Intent(this, EffectSelectorActivity.class)));
        // Freestyle and collage take several photos and square takes one, so they start different
        // pickers.
        findViewById(R.id.home_freestyle).setOnClickListener(v -> startActivity(
                new Intent(this, MultiPhotoPickerActivity.class).putExtra("target", FreestyleActivity.class.getName())));
        findViewById(R.id.home_square).setOnClickListener(v -> startActivity(new Intent(this, PhotoPickerActivity.class)
                .putExtra("target", SquareActivity.class.getName())));
        findViewById(R.id.home_collage).setOnClickListener(v -> startActivity(
                new Intent(this, MultiPhotoPickerActivity.class).putExtra("target", CollageActivity.class.getName())));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; returning true stops the default handling, which would finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartActivity.onEventExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
