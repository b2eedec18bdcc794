package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.dorderix.supads.utils.ThreadLoadAds;
import com.fenlatec.effecteditor.R;

import java.util.ArrayList;
import java.util.List;

// the launcher: policy dialog, permissions, splash ad, then the app's main activity
public class StartActivity extends Activity {
    /**
     * Request codes that tell the permission result and the splash result apart.
     */
    public static final int REQUEST_PERMISSIONS = 1;
    public static final int REQUEST_SPLASH = 2;

    // the SDK's start: reads assets/supads_config.json and sets up the ads with the ids of the manifest's meta-data
    public static void init(Context context) {
        // This must run before the reads below, because the config supplies initScore and
        // initExpire, which are used when nothing is stored yet.
        MISC.parseConfig(MISC.readAssetText(context.getAssets(), "supads_config.json"));
        // the points and the ad-free time that AdScoreDialog stored
        MISC.initScore = context.getSharedPreferences("supads.adscore_score", Context.MODE_PRIVATE)
                .getInt("supads.adscore_score", MISC.initScore);
        MISC.lastPopupTime = context.getSharedPreferences("supads.adscore_expire", Context.MODE_PRIVATE)
                .getLong("supads.adscore_expire", MISC.initExpire);
        // Without ad settings from the config, no ad network is set up and nothing is preloaded.
        if (!MISC.adSettingsLoaded) {
            return;
        }
        // Missing meta-data yields empty ids.
        String appId = MISC.readMetaData(context, "supads.tt_app_id", "");
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        TTSplashActivity.init(context, appId, appName, MISC.readMetaData(context, "supads.tt_splash_id", ""));
        TTFullVideoActivity.init(context, appId, appName, MISC.readMetaData(context, "supads.tt_video_id", ""));
        TTRewardClass.init(context, appId, appName, MISC.readMetaData(context, "supads.tt_reward_id", ""));
        // If the banner setup throws, the error is logged. The other ad types stay set up and
        // preloading still starts.
        try {
            TTBannerClass.init(context, appId, appName, MISC.readMetaData(context, "supads.tt_banner_id", ""));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ThreadLoadAds.startLoading();
    }

    /**
     * Shows the exit dialog. Confirming finishes this activity and every activity below it in the
     * task.
     */
    public static void onEventExit(final Activity activity) {
        TTDialogExit.getInstance().showExitDialog(activity, new Runnable() {
            @Override
            public void run() {
                activity.finishAffinity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every launch increases the count, including one that stops at the policy dialog. A
        // stored 4 makes this launch the 5th.
        SharedPreferences launches = getSharedPreferences("supads.launch_count", Context.MODE_PRIVATE);
        MISC.launchCount = launches.getInt("supads.launch_count", 0) + 1;
        launches.edit().putInt("supads.launch_count", MISC.launchCount).apply();

        // The policy dialog shows until the user agrees once. Agreeing is stored, and disagreeing
        // finishes this activity.
        if (MISC.policyDialogEnabled && !PayUtils.getPref(this, "supads.policy_agreed", false)) {
            showPolicyDialog();
        } else {
            checkPermissions();
        }
    }

    public void showPolicyDialog() {
        View view = getLayoutInflater().inflate(R.layout.supads_dialog_policy, null);
        view.findViewById(R.id.supads_policy_pp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MISC.openPrivacyPolicy(StartActivity.this);
            }
        });
        view.findViewById(R.id.supads_policy_ua).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MISC.openUserAgreement(StartActivity.this);
            }
        });
        new AlertDialog.Builder(this)
                .setTitle(R.string.supads_string_policy_title)
                .setMessage(R.string.supads_string_policy_message)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.supads_string_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayUtils.putPref(StartActivity.this, "supads.policy_agreed", true);
                        checkPermissions();
                    }
                })
                .setNegativeButton(R.string.supads_string_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    public void checkPermissions() {
        List<String> missing = new ArrayList<String>();
        for (String permission : MISC.permissionRequirements.keySet()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Once MISC.permissionsChecked is set, missing permissions no longer hold back the splash.
        // This keeps a denial from asking again in a loop.
        if (missing.isEmpty() || MISC.permissionsChecked) {
            showSplash();
        } else {
            MISC.permissionsChecked = true;
            requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The splash follows whether the user granted or denied the permissions.
        showSplash();
    }

    public void showSplash() {
        // lastPopupTime is the end of ad-free time in milliseconds. The splash ad is skipped until
        // then.
        if (MISC.lastPopupTime > System.currentTimeMillis()) { // ad-free time bought with points
            startActivity(new Intent(this, MISC.mainActivityClass));
            finish();
            return;
        }
        startActivityForResult(new Intent(this, TTSplashActivity.class), REQUEST_SPLASH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The main activity opens only when the splash returns the result "gotoNextActivity". Any
        // other result, or no data, ends the start here.
        if (requestCode == REQUEST_SPLASH && data != null && "gotoNextActivity".equals(data.getStringExtra("result"))) {
            startActivity(new Intent(this, MISC.mainActivityClass));
        }
        finish();
    }
}
