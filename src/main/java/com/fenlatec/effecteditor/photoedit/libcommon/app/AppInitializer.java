/*
 * Holds one eagerly created instance, reached through getInstance, whose init passes the
 * Application straight to StartActivity.init and does nothing else.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.app;

import android.app.Application;

import com.dorderix.supads.activity.StartActivity;

/**
 * The app's start-up hook, run once from Application.onCreate.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        StartActivity.init(application);
    }
}
