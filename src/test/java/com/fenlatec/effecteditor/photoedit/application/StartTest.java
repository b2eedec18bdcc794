/*
 * Robolectric tests that follow the app from its launcher entry to the home screen, and check the
 * material groups the application loads at start. The first test starts a local PayServer and
 * points PayUtils.baseUrl at it before any activity is built. It then confirms the first dialog
 * and passes the splash screen's result back to StartActivity by hand. Finally it checks the
 * buttons on HomeActivity. The second test needs no activity: it reads the sticker, filter and
 * background groups straight from MaterialLoader and checks their sizes, keys, asset paths and
 * lock flags while no VIP is active.
 */
package com.fenlatec.effecteditor.photoedit.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dorderix.supads.activity.AboutActivity;
import com.dorderix.supads.activity.AccountActivity;
import com.dorderix.supads.activity.StartActivity;
import com.dorderix.supads.activity.TTSplashActivity;
import com.dorderix.supads.utils.PayUtils;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.activity.HomeActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.vip.VipManager;

import example.payments.PayServer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherGoesThroughTheSplashToTheHomeWithItsVipEntry() throws Exception {
        PayServer server = PayServer.start(0);
        // The URL is assigned before any activity is built, so every read of PayUtils.baseUrl
        // during the flow below sees the local server.
        PayUtils.baseUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is resolved from the manifest. If the package had no launcher entry
        // it would be null, and the next call would fail with a NullPointerException rather than a
        // failed assertion.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start and resume. The latest dialog is then cast to AlertDialog and
        // its positive button is pressed, so the test fails if StartActivity shows no dialog or a
        // different kind of dialog.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is paused under Robolectric, so work posted by the click runs only when
        // it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // This finds the splash only if StartActivity opened it with startActivityForResult; a
        // plain startActivity would leave this null.
        Intent splashIntent = shadowOf(start).getNextStartedActivityForResult().intent;
        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class, splashIntent).setup().get();
        // idleFor moves the paused looper's clock forward by five seconds, which runs every task
        // posted with a delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the splash ad's count-down
        assertTrue(splash.isFinishing());
        // Robolectric does not route results between activities on its own. receiveResult hands
        // the splash's result code and data to StartActivity's onActivityResult, and that is what
        // makes it start HomeActivity next.
        shadowOf(start).receiveResult(splashIntent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(android.R.id.content).isShown());
        // This waits in real time, up to 250 rounds of 20 ms (about five seconds), until the VIP
        // banner has a click listener. Each round idles the main looper so that posted work is
        // applied. If the listener never appears, the loop just ends and the assertions below
        // decide.
        for (int i = 0; i < 250 && !home.findViewById(R.id.home_vip_banner).hasOnClickListeners(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(home.findViewById(R.id.home_vip_banner).isShown());
        home.findViewById(R.id.home_vip_icon).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the next click
        // sees only the activity that click started.
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }

    @Test
    public void applicationLoadsTheShippedMaterialsWithTheirLocks() {
        // Robolectric creates the application class named in the manifest, so this ties the test
        // to PAPhotoEditorApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PAPhotoEditorApplication);
        // With no VIP active, the lock flags below are the ones the shipped config gives.
        assertFalse(VipManager.isVipActive());

        // "unlocked" is the code's name for a locked item
        List<MaterialGroup> stickers = MaterialLoader.getStickerGroups();
        // There is one sticker group with two items: the first is free and the second is locked.
        assertEquals(1, stickers.size());
        assertEquals("Sticker_Basic", stickers.get(0).getKey());
        assertEquals(2, stickers.get(0).getItems().size());
        assertFalse(stickers.get(0).getItems().get(0).isUnlocked(null));
        assertTrue(stickers.get(0).getItems().get(1).isUnlocked(null));

        List<MaterialGroup> filters = MaterialLoader.getFilterGroups();
        assertEquals(2, filters.size());
        assertEquals("filter_none", filters.get(0).getKey());
        FilterRes lut = (FilterRes) filters.get(1).getItems().get(1);
        assertEquals("file:///android_asset/filter/f1/lookup2.png", lut.getAssetPath());
        assertTrue(lut.isUnlocked(null));
        assertFalse(filters.get(1).getItems().get(0).isUnlocked(null));
        assertEquals(8, lut.getThumbnail().getWidth());

        List<MaterialGroup> bgs = MaterialLoader.getBgGroups();
        assertEquals(2, bgs.size());
        // The first background group holds 36 items and begins with a colour entry; the second
        // group holds the papers, whose first item is free and whose second item is locked.
        assertEquals(36, bgs.get(0).getItems().size());
        assertTrue(((BackgroundRes) bgs.get(0).getItems().get(0)).isColor());
        assertEquals("Bg_Paper", bgs.get(1).getKey());
        assertFalse(bgs.get(1).getItems().get(0).isUnlocked(null));
        assertTrue(bgs.get(1).getItems().get(1).isUnlocked(null));
    }
}
