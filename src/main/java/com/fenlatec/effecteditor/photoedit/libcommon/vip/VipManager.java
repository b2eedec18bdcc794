package com.fenlatec.effecteditor.photoedit.libcommon.vip;

import android.content.Context;

/**
 * The editor's VIP state. VIP is a billing matter: until a purchase is confirmed the user is not VIP.
 */
public class VipManager {
    private static boolean vipActive;

    public static void initVip(Context context) {
        vipActive = false;
    }

    public static boolean isVipActive() {
        return vipActive;
    }

    // Set only by tests
    public static void setVipActiveForTest(boolean active) {
        vipActive = active;
    }
}
