package com.fenlatec.effecteditor.photoedit.libcommon.vip;

import android.content.Context;

import com.dorderix.supads.utils.PayUtils;

/**
 * The editor's VIP state. VIP is a billing matter: the SDK's stored profile says whether a purchase is in force.
 */
public class VipManager {
    private static Context context;

    public static void initVip(Context context) {
        VipManager.context = context;
    }

    public static boolean isVipActive() {
        return !PayUtils.isVipExpired(context);
    }
}
