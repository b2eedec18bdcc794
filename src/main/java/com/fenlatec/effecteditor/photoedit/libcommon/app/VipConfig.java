package com.fenlatec.effecteditor.photoedit.libcommon.app;

public class VipConfig {
    // Test mode shows a toast at start-up and turns on debug logging; it is off in the shipped app
    public static boolean testMode;

    public static void init() {
        testMode = false;
    }
}
