/*
 * Starts the app process by initializing VIP config first, then turning on a toast and debug
 * logging in test mode, then VIP state, the app initializer, material config and fonts, in that
 * order.
 */
package com.fenlatec.effecteditor.photoedit.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.fenlatec.effecteditor.photoedit.libcommon.app.AppInitializer;
import com.fenlatec.effecteditor.photoedit.libcommon.app.VipConfig;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DebugLog;
import com.fenlatec.effecteditor.photoedit.libcommon.vip.VipManager;
import com.fenlatec.effecteditor.photoedit.text.font.FontManager;

public class PAPhotoEditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VipConfig.init();
        // testMode is read only after VipConfig.init() has run.
        if (VipConfig.testMode) {
            Toast.makeText(this, "Test Mode", Toast.LENGTH_LONG).show();
            DebugLog.setEnabled(true);
        }

        // Any Throwable from VIP or app initialization is discarded, so startup still reaches
        // material and font loading.
        try {
            VipManager.initVip(getApplicationContext());
        } catch (Throwable ignore) {}

        try {
            AppInitializer.getInstance().init(this);
        } catch (Throwable ignore) {}

        setup();

        // These two steps are unguarded, so a failure here propagates out of onCreate.
        MaterialLoader.loadConfig(getApplicationContext());

        FontManager.initFonts(getApplicationContext());
    }

    private void setup() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so multidex is installed before any initializer
        // code loads.
        MultiDex.install(base);
    }
}
