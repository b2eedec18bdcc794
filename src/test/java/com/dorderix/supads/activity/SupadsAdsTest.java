package com.dorderix.supads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.activity.HomeActivity;
import com.fenlatec.effecteditor.photoedit.activity.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupadsAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MISC and the ad classes keep their state in statics that outlive a test; each is set back to
     * the value the other tests start from.
     */
    @After
    public void resetSdk() {
        MISC.mainActivityClass = MainActivity.class;
        MISC.launchCount = 0;
        MISC.initScore = 0;
        MISC.lastPopupTime = 0;
        MISC.productCode = "f2b";
        MISC.adScoreEnabled = false;
        TTSplashActivity.codeId = "";
        ThreadLoadAds.bannerHolder = null;
    }

    /**
     * Runs everything queued on the main looper so posted callbacks take effect before the
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configNamingNoHomeKeepsTheDemoMainActivity() {
        MISC.mainActivityClass = MainActivity.class; // the default before the app's own config
        MISC.parseConfig("{\"supads\":{\"productCode\":\"f2b\"}}");
        // A config that names no home activity leaves the class as it was.
        assertEquals(MainActivity.class, MISC.mainActivityClass);
    }

    @Test
    public void configEntriesOfAnotherShapeKeepTheDefaults() {
        // assertEquals on arrays compares references, so this checks the array was not replaced,
        // not merely that it is equal.
        int[] watch = MISC.watchScores;
        // adSetting is a string and exchange a flat list instead of the expected shapes; parsing
        // still succeeds, and the tier table keeps its null first entry.
        assertTrue(MISC.parseConfig("{\"adSetting\":\"none\",\"supads\":{\"adScore\":{\"enable\":true,\"exchange\":[5]}}}"));
        assertEquals(watch, MISC.watchScores);
        assertEquals(null, MISC.exchangeTiers[0]);
    }

    @Test
    public void splashWithoutCodeIdReturnsAtOnce() {
        TTSplashActivity.codeId = "";
        // With no code id the splash finishes at once, reporting RESULT_OK and the result
        // gotoNextActivity.
        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertEquals("gotoNextActivity", shadowOf(splash).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void fullScreenVideoPlaysAndFinishes() {
        TTFullVideoActivity.init(app, "app", "Photo Editor", "video");
        TTFullVideoActivity video = Robolectric.buildActivity(TTFullVideoActivity.class).setup().get();
        idle();
        assertTrue(video.isFinishing());
        // resetSdk does not clear this code id, so the test does.
        TTFullVideoActivity.codeId = "";
    }

    @Test
    public void bannerIsInjectedAtTheBottomAndDestroyed() throws Exception {
        TTBannerClass.init(app, "app", "Photo Editor", "banner");
        ThreadLoadAds.loadTTBannerAd("banner", ThreadLoadAds.taskQueue.peek());
        idle();
        assertNotNull(ThreadLoadAds.bannerHolder);

        Activity activity = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        TTBannerClass.show(activity);
        FrameLayout container = TTBannerClass.ensureContainer(activity);
        // After show the container holds just the banner, and the screen's own layout is still
        // there.
        assertEquals(1, container.getChildCount());
        assertNotNull(activity.findViewById(R.id.supads_permission_ll_desc));
        TTBannerClass.destroy(activity);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void watchedRewardsAddTheirPointsAndAnExchangeBuysAdFreeTimeThatARestartKeeps() {
        // Watches earn 5 then 7 points: 0+5 = 5, then 5+7 = 12. The one tier sells 60000 ms free
        // of ads for 10 points, leaving 12-10 = 2.
        MISC.watchScores = new int[]{5, 7};
        MISC.exchangeTiers = new int[][]{{60000, 10}};
        TTRewardClass.init(app, "app", "Photo Editor", "reward");
        Activity activity = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        MISC.showAdScoreDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.supads_adscore_watch).performClick();
        idle();
        assertEquals(5, MISC.initScore);
        dialog.findViewById(R.id.supads_adscore_watch).performClick();
        idle();
        assertEquals(12, MISC.initScore);

        ViewGroup tier = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.supads_adscore_consume)).getChildAt(0);
        // Child 3 of the tier row is its exchange button; the exchange goes through only on the
        // confirm dialog's positive button.
        tier.getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, MISC.initScore);
        long remaining = MISC.lastPopupTime - System.currentTimeMillis();
        // The bound allows up to 10 s between the exchange and this check.
        assertTrue(remaining > 50000 && remaining <= 60000);

        // With 2 points the 10-point tier is refused with a toast and nothing is taken.
        tier.getChildAt(3).performClick();
        assertEquals(activity.getString(R.string.supads_string_adscore_need_more), ShadowToast.getTextOfLatestToast());
        assertEquals(2, MISC.initScore);

        long expire = MISC.lastPopupTime;
        MISC.initScore = 0;                                    // a restart
        MISC.lastPopupTime = 0;
        // init reads the stored points and expiry back: 2 points and the same expiry time.
        StartActivity.init(app);
        MISC.showAdScoreDialog(activity);
        TextView points = ShadowDialog.getLatestDialog().findViewById(R.id.supads_tv_adscore_score);
        assertEquals("Points: 2", points.getText().toString());
        assertEquals(expire, MISC.lastPopupTime);
    }

    @Test
    public void commentPopupShowsAtMostTheDailyNumberOfTimes() {
        // At the popupCommentSince launch count and chance 1 the popup is due on every launch.
        MISC.launchCount = MISC.popupCommentSince;
        MISC.popupCommentChance = 1;
        MISC.popupCommentDaily = 2;
        Activity activity = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // Clearing this store lifts the spacing between popups, so only the daily cap keeps
            // the third launch from showing one.
            activity.getSharedPreferences("supads.last_dialog", 0).edit().clear().commit();
            MainActivity.onMainLaunch(activity);
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void commentPopupOfAnUnlistedProductClosesWithItsButton() {
        MISC.launchCount = MISC.popupCommentSince;
        MISC.popupCommentChance = 1;
        // A product code not in the popup's list still gets a popup that its close button
        // dismisses.
        MISC.productCode = "photo";
        Activity activity = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        MainActivity.onMainLaunch(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.supads_comment_btn_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentPopupDoesNotShowTwiceWithinFiveSeconds() {
        MISC.launchCount = MISC.popupCommentSince;
        MISC.popupCommentChance = 1;
        Activity activity = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        MainActivity.onMainLaunch(activity);
        // The second launch comes within five seconds of the first, so no second popup shows.
        MainActivity.onMainLaunch(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOnTheHomeShowsTheExitDialogWhileItsAdShowsAndExitFinishesTheHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog exit = TTDialogExit.getInstance().dialog;
        assertTrue(exit.isShowing());
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.supads_dialog_exit_confirm).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void adFreeTimeSkipsTheSplashAdAtTheNextStartAndThePickersBanner() throws Exception {
        ThreadLoadAds.loadingTasks.clear(); // loads an earlier test left unfinished
        TTBannerClass.init(app, "app", "Photo Editor", "banner");
        ThreadLoadAds.loadTTBannerAd("banner", ThreadLoadAds.taskQueue.peek());
        idle();
        assertNotNull(ThreadLoadAds.bannerHolder);
        // Buys 60000 ms free of ads, so the next start and the picker show none.
        AdScoreDialog.addExpireTime(Robolectric.buildActivity(PermissionDescribe.class).setup().get(), 60000);

        // With the policy already agreed, the start screen goes straight to the main class instead
        // of a splash.
        PayUtils.putPref(app, "supads.policy_agreed", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MISC.mainActivityClass.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        Intent pick = new Intent(app, PhotoPickerActivity.class).putExtra("target", HomeActivity.class.getName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        assertEquals(0, ((ViewGroup) picker.findViewById(R.id.banner_container)).getChildCount());
        assertNotNull(ThreadLoadAds.bannerHolder);
    }

    @Test
    public void exitDialogShowsAnAdButTheAppIconToAVip() {
        TTSplashActivity.init(app, "app", "Photo Editor", "splash");
        Activity activity = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        TTDialogExit.getInstance().showExitDialog(activity, null);
        idle();
        FrameLayout show = TTDialogExit.getInstance().dialog.findViewById(R.id.supads_dialog_exit_show);
        assertFalse(show.getChildAt(0) instanceof ImageView);

        // A yearly VIP profile whose expiry lies far ahead.
        PayUtils.putPref(activity, "supads.profile", "{\"vip_level\":\"Year\",\"vip_expired_at\":\"2999-01-01 00:00:00\"}");
        TTDialogExit.getInstance().showExitDialog(activity, null);
        show = TTDialogExit.getInstance().dialog.findViewById(R.id.supads_dialog_exit_show);
        assertTrue(show.getChildAt(0) instanceof ImageView);
    }
}
