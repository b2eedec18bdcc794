/*
 * Drives the app on Robolectric from its launcher intent through each screen it starts, until it
 * reaches HomeActivity. Before the first screen opens, the payment, policy and mail endpoints are
 * pointed at local addresses. Each pass of the loop opens one screen and taps the positive button
 * of any alert that is showing. It then serves a start-for-result by opening the child and handing
 * its result back, and follows the next started activity. `main` runs the one test through JUnit
 * so the class can be started as a plain Java program.
 */
package com.fenlatec.effecteditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.MailManager;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.photoedit.activity.HomeActivity;

import example.payments.PayServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program on Robolectric: opens the activity the manifest's MAIN/LAUNCHER intent resolves to,
 * follows the activities it starts until the home screen and prints each screen's visible views.
 * Run with the README's start command (not a test: surefire leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /**
     * Failure traces go to standard error, and the exit status is 0 only when the run succeeded,
     * so a script can test the outcome.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartProgram.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Registers MediaProvider under the "media" authority so that the screens' media queries
        // resolve inside Robolectric.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Every later payment request goes to the server started here, and the policy and
        // agreement pages are served by the same server under /pp and /ua.
        PayUtils.baseUrl = PayServer.start(0).url();
        MISC.privacyPolicyUrl = PayUtils.baseUrl + "/pp";
        MISC.userAgreementUrl = PayUtils.baseUrl + "/ua";
        // Points mail sending at the loopback address, so no outside SMTP host is contacted.
        MailManager.InstanceHolder.instance.smtpHost = "127.0.0.1";
        // Null when the package has no launcher activity; the loop is then skipped and the method
        // throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // When a screen starts nothing, the intent becomes null, the loop ends, and reaching the
        // throw means the walk stopped before HomeActivity.
        while (intent != null) {
            Activity activity = open(intent);
            if (activity instanceof HomeActivity) {
                return;
            }
            // The latest dialog can belong to an earlier screen, so `isShowing` keeps an alert
            // that is already dismissed from being clicked again.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                System.out.println("Dialog: pressing \"" + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\"");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Runs the work the click posted, so that any activity it starts is recorded
                // before the started-activity queues are read.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The child is opened, then the looper is advanced 5 virtual seconds so delayed work
            // can finish it, and only then is its result code and intent delivered to the parent.
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            if (forResult != null) {
                ShadowActivity result = shadowOf(open(forResult.intent));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // a splash ad's count-down
                shadowOf(activity).receiveResult(forResult.intent, result.getResultCode(), result.getResultIntent());
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        throw new IllegalStateException("the home screen was not reached");
    }

    /**
     * Needs an explicit component: the class is loaded by name, and `asSubclass` throws if it is
     * not an Activity. `setup()` takes the activity through create, start and resume, and the idle
     * runs posted work before the views are printed.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + cls.getName());
        print(activity.findViewById(android.R.id.content), "  ");
        return activity;
    }

    /**
     * Prints one line per visible view: its simple class name, its id's entry name when it has
     * one, and its text for TextViews. A view that is not VISIBLE is skipped together with its
     * whole subtree. Each level adds two spaces, so a LinearLayout #root holding TextView "Hi"
     * prints at two and four spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
