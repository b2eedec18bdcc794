/*
 * Builds the main ad-support screen and provides static helpers that other screens reuse. These
 * helpers are a rating dialog throttled through SharedPreferences, a VIP dialog gated by pay
 * configuration, and VIP banner and icon views that open the account screen. onCreate wires
 * buttons to these helpers, adds a top-right about icon to the content root, and runs onMainLaunch
 * once by itself. onMainLaunch shares three preference files across calls: a per-day dialog
 * counter, the time of the last dialog, and a flag set once the launch count reaches the VIP
 * threshold. The VIP helpers ask PayUtils whether paying is open and whether the VIP period has
 * expired.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_activity_main);

        Context context = this;
        // Walks the context chain until it finds an Activity; since `this` is already an Activity,
        // the body runs once and breaks on the first pass.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                MISC.setupAdScoreView(activity, activity.findViewById(R.id.supads_main_context_id));
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        MISC.setupAdScoreView(this, findViewById(R.id.supads_main_activity_id));
        MISC.setupAdScoreView(this, findViewById(R.id.supads_main_activity_view));
        findViewById(R.id.supads_main_rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainLaunch(MainActivity.this);
            }
        });
        findViewById(R.id.supads_main_btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity.onEventExit(MainActivity.this);
            }
        });
        findViewById(R.id.supads_main_btn_my_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AccountActivity.class));
            }
        });
        // The alignment rules take effect only when the icon's parent is a RelativeLayout, which
        // is why the content is re-parented below if needed.
        RelativeLayout.LayoutParams lpAbout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lpAbout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpAbout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageView = new ImageView(this);
        // generateViewId returns an id that does not clash with resource ids, so the injected icon
        // cannot collide with a layout view.
        imageView.setId(View.generateViewId());
        imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.supads_ic_about));
        imageView.setLayoutParams(lpAbout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });
        ViewGroup rootView = findViewById(android.R.id.content);
        if (rootView != null && rootView.getChildCount() > 0) {
            View rootChildView = rootView.getChildAt(0);
            // The exact class name is compared, so a RelativeLayout subclass does not match and
            // takes the wrapping branch.
            if (rootChildView.getClass().getName().equals("android.widget.RelativeLayout")) {
                ((RelativeLayout) rootChildView).addView(imageView);
            } else {
                // The original root must be detached first, because a view can have only one
                // parent; setContentView then swaps in the wrapper holding the original layout
                // plus the icon.
                rootView.removeAllViews();
                RelativeLayout relativeLayout = new RelativeLayout(this);
                RelativeLayout.LayoutParams rlLpRoot = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                relativeLayout.setLayoutParams(rlLpRoot);
                relativeLayout.addView(rootChildView);
                relativeLayout.addView(imageView);
                setContentView(relativeLayout);
            }
        }
        // Runs the rating check on every creation of this screen, in addition to the manual
        // trigger from the rate button.
        MainActivity.onMainLaunch(this);
        findViewById(R.id.supads_main_btn_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });
        findViewById(R.id.supads_main_btn_popup_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupVipDialog(MainActivity.this);
            }
        });
        setupForVipIcon(this, R.id.supads_main_test_gif);
        setupForVipBanner(this, R.id.supads_main_test_banner);
    }

    /**
     * Follows getBaseContext from the view's context and returns the first Activity found; returns
     * null for a null view or for a chain with no Activity in it.
     */
    public static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity)context;
                }
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * The dialog needs launchCount at or above popupCommentSince and three further checks: fewer
     * than popupCommentDaily dialogs today, a random draw below popupCommentChance, and at least
     * 5000 ms since the last dialog. Example: with today's date plus "-2" stored and a daily limit
     * of 3, the count reads 2, the dialog shows, and "-3" is saved.
     */
    public static void onMainLaunch(Activity activity) {
        if (MISC.launchCount >= MISC.popupCommentSince) {
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            String dc_key = "supads.comment_dialog_backPressed";
            SharedPreferences dcPrefs = activity.getSharedPreferences(dc_key, Context.MODE_PRIVATE);
            dcPrefs.getBoolean(dc_key, false);
            String sl_key = "supads.last_dialog";
            SharedPreferences slPrefs = activity.getSharedPreferences(sl_key, Context.MODE_PRIVATE);
            long last_dialog = slPrefs.getLong(sl_key, 0L);
            // Blocks a second dialog within five seconds, for instance when onCreate's call is
            // followed quickly by a tap on the rate button.
            boolean rapid_twice = System.currentTimeMillis() - last_dialog < 5000;
            String count_key = "supads.comment_dialog_count";
            SharedPreferences countPrefs = activity.getSharedPreferences(count_key, Context.MODE_PRIVATE);
            String count_value = countPrefs.getString(count_key, "");
            int dialog_count;
            // stored as "<date>-<count>", the count only holds for today
            if (count_value.startsWith(date)) {
                try {
                    // The yyyy-MM-dd date is ten characters, so parsing starts after the dash at
                    // index 11; a non-numeric suffix resets the count to 0.
                    dialog_count = Integer.parseInt(count_value.substring(date.length() + 1));
                } catch (NumberFormatException e) {
                    dialog_count = 0;
                    e.printStackTrace();
                }
            } else {
                dialog_count = 0;
            }
            // Math.random is in [0, 1), so a chance of 1.0 always passes and 0 never does.
            double rand = Math.random();
            if (dialog_count < MISC.popupCommentDaily && rand < MISC.popupCommentChance && !rapid_twice) {
                // Double-checked locking creates the shared instance at most once, while its
                // dialog field is replaced each time the dialog shows.
                if (CommentDialog.instance == null) {
                    synchronized (CommentDialog.class) {
                        if (CommentDialog.instance == null) {
                            CommentDialog.instance = new CommentDialog();
                        }
                    }
                }
                CommentDialog commentDialog = CommentDialog.instance;
                CloseBtnAfterComment closeCallback = new CloseBtnAfterComment(false, activity, dcPrefs);
                commentDialog.dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound)).create();
                // Neither an outside tap nor the back key cancels this dialog.
                commentDialog.dialog.setCanceledOnTouchOutside(false);
                commentDialog.dialog.setCancelable(false);
                // The dialog is shown before its window content is set, so the layout set below
                // replaces the default alert content.
                commentDialog.dialog.show();
                Window window = commentDialog.dialog.getWindow();
                if (window != null) {
                    // each host app has its own layout; any other takes the plain one
                    int layoutId = R.layout.supads_dialog_comment;
                    if (MISC.productCode.equals("f2b")) {
                        layoutId = R.layout.supads_dialog_comment;
                    } else if (MISC.productCode.equals("rain")) {
                        layoutId = R.layout.supads_dialog_comment_rain;
                    } else if (MISC.productCode.equals("show")) {
                        layoutId = R.layout.supads_dialog_comment_show;
                    } else if (MISC.productCode.equals("niuniu")) {
                        layoutId = R.layout.supads_dialog_comment_niuniu;
                    } else if (MISC.productCode.equals("dots")) {
                        layoutId = R.layout.supads_dialog_comment_dots;
                    } else if (MISC.productCode.equals("snowy")) {
                        layoutId = R.layout.supads_dialog_comment_snowy;
                    } else if (MISC.productCode.equals("noya")) {
                        layoutId = R.layout.supads_dialog_comment_noya;
                    } else if (MISC.productCode.equals("bird")) {
                        layoutId = R.layout.supads_dialog_comment_bird;
                    }
                    if (layoutId != 0) {
                        window.setContentView(layoutId);
                    }
                    // An empty drawable replaces the default dialog background, leaving only the
                    // layout's own background visible.
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.findViewById(R.id.supads_comment_btn_close)
                            .setOnClickListener(new CommentDialog.CloseClickListener(commentDialog, closeCallback));
                    window.findViewById(R.id.supads_comment_click)
                            .setOnClickListener(new CommentDialog.CommentClickListener(commentDialog, activity));
                    // Clearing the tint stops the theme from recoloring this view's background.
                    window.findViewById(R.id.supads_comment_click).setBackgroundTintList(null);
                }
                // The counter and timestamp are updated only when a dialog was shown; apply()
                // writes them asynchronously.
                countPrefs.edit()
                        .putString(count_key, date + "-" + (dialog_count + 1))
                        .apply();
                slPrefs.edit()
                        .putLong(sl_key, System.currentTimeMillis())
                        .apply();
            }
        }
        // Separate from the rating dialog: once launchCount reaches popupVipSince, this flag is
        // set to true on every call.
        if (MISC.launchCount >= MISC.popupVipSince) {
            final String key = "supads.after_comment_dialog";
            activity.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
                    .putBoolean(key, true)
                    .apply();
        }
    }

    /**
     * Shows the VIP dialog and returns true only when VIP is expired, paying is open, and the
     * stored "supads.payconfig" JSON has force_open_pay equal to 1. An empty or unparsable config
     * counts as 0, and optInt also gives 0 for a missing key.
     */
    public static boolean popupVipDialog(Activity activity) {
        boolean open = false;
        if (PayUtils.isVipExpired(activity) && PayUtils.isPayOpen(activity)) {
            int payopen;
            String payconfig = PayUtils.getPref(activity, "supads.payconfig", "");
            if (!payconfig.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(payconfig);
                    payopen = jsonObject.optInt("force_open_pay");
                } catch (JSONException e) {
                    payopen = 0;
                    e.printStackTrace();
                }
            } else {
                payopen = 0;
            }
            if (payopen == 1) {
                EnjoyVipDialog.getInstance().showDialog(activity);
                return true;
            }
        }
        return open;
    }

    /**
     * Shows the banner, which opens the account screen, only while paying is open and VIP is
     * expired, and hides it otherwise. viewid must resolve in the activity, because the result is
     * used without a null check.
     */
    public static void setupForVipBanner(Activity activity, int viewid) {
        View vv = activity.findViewById(viewid);
        if (PayUtils.isPayOpen(activity) && PayUtils.isVipExpired(activity)) {
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                }
            });
            PayUtils.updateImageView(activity, vv, "pic_vipbanner");
        } else vv.setVisibility(View.GONE);
    }

    /**
     * Same as the Activity overload, but searches inside the given view and finds the activity
     * through its context chain.
     */
    public static void setupForVipBanner(View view, int viewid) {
        View vv = view.findViewById(viewid);
        Activity activity = getActivityFromView(view);
        if (PayUtils.isPayOpen(activity) && PayUtils.isVipExpired(activity)) {
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                }
            });
            PayUtils.updateImageView(activity, vv, "pic_vipbanner");
        } else vv.setVisibility(View.GONE);
    }

    /**
     * Unlike the banner, the icon stays visible whenever paying is open, whatever the VIP state.
     */
    public static void setupForVipIcon(Activity activity, int viewid) {
        View vv = activity.findViewById(viewid);
        if (!PayUtils.isPayOpen(activity)) {
            vv.setVisibility(View.GONE);
        } else {
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                }
            });
            PayUtils.updateImageView(activity, vv, "pic_vipicon");
        }
    }

    public static void setupForVipIcon(View view, int viewid) {
        View vv = view.findViewById(viewid);
        Activity activity = getActivityFromView(view);
        if (!PayUtils.isPayOpen(activity)) {
            vv.setVisibility(View.GONE);
        } else {
            vv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                }
            });
            PayUtils.updateImageView(activity, vv, "pic_vipicon");
        }
    }

    /**
     * super.onKeyDown is never called, so the Activity's default key handling is skipped for every
     * key; the back key fires the exit event instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartActivity.onEventExit(this);
        }
        return false;
    }
}
