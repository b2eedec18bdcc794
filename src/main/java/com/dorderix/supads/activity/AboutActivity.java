package com.dorderix.supads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.BeianQueryTask;
import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import supads.AboutLinkClickListener;
import supads.BeianCallback;

public class AboutActivity extends Activity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Set to this in onCreate so the anonymous listeners and the pay-config callback can reach the
     * activity; it is null until onCreate runs.
     */
    public Activity activity;

    /**
     * Opens a market details page whose id is the name of the current process, or shows a short
     * toast when no installed activity can handle that URI.
     */
    public static void rateApp(Activity activity) {
        String market = null;
        int pid = android.os.Process.myPid();
        // Scans the running processes for the one whose pid equals this process's pid and uses its
        // process name as the id in the market URI.
        List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo res : list) {
            if (res.pid == pid) {
                market = res.processName;
                break;
            }
        }
        if (market == null) {
            market = "";
        }
        Uri uri = Uri.parse(String.format("market://details?id=%s", market));
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Resolves the intent before launching, so startActivity is called only when some activity
        // can handle the URI.
        boolean marketFound = activity.getPackageManager().queryIntentActivities(goMarket, 0).size() > 0;
        if (marketFound) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            Toast.makeText(activity, "打开应用市场失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_activity_about);
        activity = this;

        // The callback checks isPayOpen and posts the result to the UI thread, because it may run
        // off the main thread. VISIBLE or GONE is applied to the VIP row, the account-management
        // row and its separator together.
        PayUtils.fetchPayConfig(this, true, new Runnable() {
            @Override
            public void run() {
                int res = View.GONE;
                if (PayUtils.isPayOpen(activity)) {
                    res = View.VISIBLE;
                }
                final int visibility = res;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.findViewById(R.id.supads_about_vip_open).setVisibility(visibility);
                        activity.findViewById(R.id.supads_about_accmng).setVisibility(visibility);
                        activity.findViewById(R.id.supads_about_accmng_separator).setVisibility(visibility);
                    }
                });
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        String year = sdf.format(new Date(System.currentTimeMillis()));
        String copyright = "";
        String slogan = "";

        switch (MISC.productCode) {
            case "f2b":
                copyright = String.format(getResources().getString(R.string.supads_string_f2b_copyright), year);
                slogan = getString(R.string.supads_string_f2b_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "bird":
                copyright = String.format(getResources().getString(R.string.supads_string_bird_copyright), year);
                slogan = getString(R.string.supads_string_bird_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "dots":
                copyright = String.format(getResources().getString(R.string.supads_string_dots_copyright), year);
                slogan = getString(R.string.supads_string_dots_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "show":
                copyright = String.format(getResources().getString(R.string.supads_string_show_copyright), year);
                slogan = getString(R.string.supads_string_show_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "rain":
                copyright = String.format(getResources().getString(R.string.supads_string_rain_copyright), year);
                slogan = getString(R.string.supads_string_rain_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "noya":
                copyright = String.format(getResources().getString(R.string.supads_string_noya_copyright), year);
                slogan = getString(R.string.supads_string_noya_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "snowy":
                copyright = String.format(getResources().getString(R.string.supads_string_snowy_copyright), year);
                slogan = getString(R.string.supads_string_snowy_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
            case "niuniu":
                copyright = String.format(getResources().getString(R.string.supads_string_niuniu_copyright), year);
                slogan = getString(R.string.supads_string_niuniu_slogan);
                ((TextView) findViewById(R.id.supads_tv_copyright)).setText(copyright);
                break;
        }

        // A non-empty stored application_beian_no value replaces the product slogan. An empty
        // value keeps the slogan.
        String beianNo = PayUtils.getPref(this, "application_beian_no", "");
        if (!beianNo.isEmpty()) {
            slogan = beianNo;
        }

        TextView tvBeianNo = findViewById(R.id.supads_tv_slogan);
        tvBeianNo.setText(slogan);
        // setFlags replaces the paint's flags with only the underline flag. With blue text this
        // styles the slogan as a link, and link index 0 handles its click.
        tvBeianNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBeianNo.setTextColor(Color.BLUE);
        tvBeianNo.setOnClickListener(new AboutLinkClickListener(this, 0));

        // The query runs on its own thread. Its callback receives this same TextView, so it can
        // change the text set above.
        BeianCallback callback = new BeianCallback(this, tvBeianNo);
        boolean isDebugable = MISC.isDebuggable(this);
        new Thread(new BeianQueryTask(this, isDebugable, callback)).start();

        // The ad-score row and its separator are shown only when ad scoring is enabled and the ad
        // settings have loaded; otherwise both are hidden.
        if (MISC.adScoreEnabled && MISC.adSettingsLoaded) {
            findViewById(R.id.supads_about_adscore).setVisibility(View.VISIBLE);
            findViewById(R.id.supads_about_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.supads_about_adscore).setVisibility(View.GONE);
            findViewById(R.id.supads_about_separator).setVisibility(View.GONE);
        }

        findViewById(R.id.supads_about_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.supads_about_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.startActivity(new Intent(activity, FeedbackActivity.class));
            }
        });
        findViewById(R.id.supads_about_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(activity);
            }
        });
        findViewById(R.id.supads_about_pp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MISC.openPrivacyPolicy(activity);
            }
        });
        findViewById(R.id.supads_about_ua).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MISC.openUserAgreement(activity);
            }
        });
        findViewById(R.id.supads_about_adscore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MISC.showAdScoreDialog(AboutActivity.this);
            }
        });
        findViewById(R.id.supads_about_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.startActivity(new Intent(activity, PermissionDescribe.class));
            }
        });

        // The version text is V, the package versionName, a dash, then MISC.exceptionGlobalOne.
        // For versionName 1.2 it starts V1.2-. If the package lookup fails, the name stays empty
        // and the text starts V-.
        TextView tvAppVersion = findViewById(R.id.supads_tv_version);
        StringBuilder sb = new StringBuilder("V");
        String appVersion = "";
        try {
            PackageManager pkgManager = getPackageManager();
            PackageInfo pkgInfo = pkgManager.getPackageInfo(getPackageName(), 0);
            appVersion = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvAppVersion.setText(sb.append(appVersion).append("-").append(MISC.exceptionGlobalOne).toString());

        findViewById(R.id.supads_about_vip_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AccountActivity.class));
            }
        });
        findViewById(R.id.supads_about_personalize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PersonalizeActivity.class));
            }
        });
        findViewById(R.id.supads_about_accmng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AccountManagerActivity.class));
            }
        });
        // These two rows use the same AboutLinkClickListener as the slogan, with indices 1 and 2
        // where the slogan uses 0.
        findViewById(R.id.supads_about_user_collect).setOnClickListener(new AboutLinkClickListener(this, 1));
        findViewById(R.id.supads_about_sdk_collect).setOnClickListener(new AboutLinkClickListener(this, 2));
    }

}
