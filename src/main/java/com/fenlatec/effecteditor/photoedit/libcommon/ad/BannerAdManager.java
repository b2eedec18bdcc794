package com.fenlatec.effecteditor.photoedit.libcommon.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorderix.supads.activity.TTBannerClass;
import com.dorderix.supads.utils.MISC;
import com.fenlatec.effecteditor.R;

/**
 * Shows the ad SDK's preloaded banner in a screen's own banner container, unless the user's ad-free time runs.
 */
public class BannerAdManager {
    private static final BannerAdManager instance = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return instance;
    }

    // the container (a FrameLayout directly under the screen's root) becomes the SDK's banner container
    public void loadBanner(ViewGroup container) {
        if (MISC.lastPopupTime > System.currentTimeMillis()) { // ad-free time bought with points
            return;
        }
        container.setTag(R.id.supads_tag_is_injected, Boolean.TRUE);
        TTBannerClass.show((Activity) container.getContext());
    }
}
