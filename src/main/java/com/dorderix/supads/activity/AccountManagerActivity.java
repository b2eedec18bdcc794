/*
 * Shows the account screen and keeps its status label in step with the stored "supads.profile"
 * preference. onCreate binds the back, VIP, real-name, delete and status views to their handlers,
 * then calls PayUtils.fetchProfile with a callback that goes through refreshLoginStatus.
 * refreshLoginStatus repaints the label directly on the main thread, or posts
 * UpdateLoginTextRunnable from any other thread. LoginStatusClickListener reads the label text to
 * choose between login and logout, so updateLoginText has to run after every change to the profile
 * preference.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import java.util.Objects;

public class AccountManagerActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * An empty profile string means logged out, so the label offers login, and any non-empty value
     * offers logout. The view is looked up on this activity; the parameter only supplies the
     * context for the preference read.
     */
    public final void updateLoginText(final Activity activity) {
        final TextView textLogin;
        String profile = PayUtils.getPref(activity, "supads.profile", "");
        if (!profile.isEmpty()) {
            textLogin = findViewById(R.id.supads_accmng_tv_login_status);
            textLogin.setText(R.string.supads_string_logout);
        } else {
            textLogin = findViewById(R.id.supads_accmng_tv_login_status);
            textLogin.setText(R.string.supads_string_login);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.supads_account_manager);

        findViewById(R.id.supads_accmng_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManagerActivity.this.onBackPressed();
            }
        });

        final Activity activity = this;
        findViewById(R.id.supads_accmng_my_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, AccountActivity.class));
            }
        });

        findViewById(R.id.supads_accmng_tv_real_name).setOnClickListener(new RealNameClickListener(this, this));

        findViewById(R.id.supads_accmng_tv_delete_account).setOnClickListener(new DeleteAccountClickListener(this, this));

        // The callback goes through refreshLoginStatus rather than touching the view directly, so
        // it works on whichever thread fetchProfile runs it.
        PayUtils.fetchProfile(this, new Runnable() {
            @Override
            public void run() {
                refreshLoginStatus(AccountManagerActivity.this, activity);
            }
        });
        // Until the fetch callback runs, the label shows whatever text the layout gives it, and
        // clicks are judged on that text.
        findViewById(R.id.supads_accmng_tv_login_status).setOnClickListener(new LoginStatusClickListener(this, this));
    }

    /**
     * Views may only be changed on the main thread, and comparing the current looper with the main
     * looper tells whether the caller is already there.
     */
    public static void refreshLoginStatus(AccountManagerActivity managerActivity, Activity activity) {
        Objects.requireNonNull(managerActivity);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            managerActivity.updateLoginText(activity);
        } else {
            activity.runOnUiThread(new UpdateLoginTextRunnable(managerActivity, activity));
        }
    }
}
