/*
 * Robolectric tests of RateDialog and RateHelper. The number of stars decides what happens: five
 * open the store page and send a close broadcast, two open a feedback mail that carries the app
 * and system versions, and one with no mail app shows a toast. The tests also check how often the
 * dialog is offered and when HomeActivity shows it. setUp shows a fresh dialog on a new activity
 * before each test. rate() taps a star, then the rate button, and returns the activity started as
 * a result.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlatec.effecteditor.photoedit.activity.HomeActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private Activity activity;
    private RateDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new RateDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent rate(int starId) {
        dialog.findViewById(starId).performClick();
        dialog.findViewById(R.id.iv_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpenTheStorePageAndCloseTheDialog() {
        List<Intent> closed = new ArrayList<>();
        // The receiver counts the local close broadcasts, and the test expects exactly one after a
        // five-star rating.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closed.add(intent);
            }
        }, new IntentFilter("android.close.rate.dialog"));

        Intent intent = rate(R.id.btn_star_5);

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertTrue(RateHelper.isRated(activity));
        assertEquals(1, closed.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoStarsOpenAFeedbackMailWithTheVersions() {
        Intent intent = rate(R.id.btn_star_2);

        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        String body = intent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("App version: 1.0"));
        assertTrue(body, body.contains("System version: Android " + Build.VERSION.RELEASE));
        assertTrue(RateHelper.isFeedbackDone(activity));
        assertFalse(RateHelper.isRated(activity));
    }

    @Test
    public void withoutAnEmailAppItSaysSo() {
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException. A SENDTO mail intent therefore finds no handler here, and the
        // dialog answers with the toast checked below.
        shadowOf(activity.getApplication()).checkActivities(true);

        rate(R.id.btn_star_1);

        assertEquals(activity.getString(R.string.setting_feedback_no_email_found),
                ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDialogIsOfferedAtMostTwice() {
        StringBuilder offers = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Seven tries give "Y-Y----": the dialog is offered on the first and third tries and
            // on none after them.
            offers.append(RateHelper.tryShowRateDialog(activity) ? 'Y' : '-');
        }
        assertEquals("Y-Y----", offers.toString());
    }

    private long rateDialogsShownByANewHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Only RateDialog instances that are still showing are counted, so a dialog dismissed
        // earlier in the same test does not add to the count.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RateDialog && d.isShowing()).count();
    }

    @Test
    public void theHomeShowsTheDialogAtItsFirstOpeningAndNotOnceRated() {
        // The setUp dialog is dismissed so that it is not counted with the one the home screen
        // opens.
        dialog.dismiss();
        assertEquals(1, rateDialogsShownByANewHome());
        dialog = (RateDialog) ShadowDialog.getLatestDialog();
        // The dialog is taken from the home screen, and rating it with five stars marks the app as
        // rated and closes it.
        rate(R.id.btn_star_5);

        assertEquals(0, rateDialogsShownByANewHome());
        assertEquals(0, rateDialogsShownByANewHome());      // the third opening would offer it again
    }
}
