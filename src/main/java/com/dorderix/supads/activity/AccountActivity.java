/*
 * Shows the account and VIP purchase screen. onCreate starts two PayUtils fetches whose callbacks
 * redraw the user info and up to three VIP tiers on the UI thread. It also starts an
 * OrderStatusPoller thread and wires the login, logout, tier and pay buttons. Login state is read
 * from the supads.profile preference each time showUserInfo runs, so clearing that preference on
 * logout brings back the login layout. When the activity is finishing, onStop and onDestroy each
 * put a finish signal on finishSignals.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import supads.AgreementCheckListener;

public class AccountActivity extends Activity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * True between onResume and onPause, so code holding this activity can tell whether it is in
     * the foreground.
     */
    public boolean resumed = false;
    /**
     * Holds at most ten entries, and put blocks once ten signals are waiting. The poller started
     * in onCreate receives this activity.
     */
    public BlockingQueue<String> finishSignals = new LinkedBlockingQueue<String>(10);
    /**
     * These four lists are parallel: index i in each one refers to the same VIP tier, from 0 to 2.
     */
    public final List<Integer> levelLayouts = Arrays.asList(R.id.supads_account_layout_lv0, R.id.supads_account_layout_lv1, R.id.supads_account_layout_lv2);
    public final List<Integer> levelNameViews = Arrays.asList(R.id.supads_account_vip_name_lv0, R.id.supads_account_vip_name_lv1, R.id.supads_account_vip_name_lv2);
    public final List<Integer> levelPriceViews = Arrays.asList(R.id.supads_account_vip_price_lv0, R.id.supads_account_vip_price_lv1, R.id.supads_account_vip_price_lv2);
    public final List<Integer> levelMarketPriceViews = Arrays.asList(R.id.supads_account_vip_market_price_lv0, R.id.supads_account_vip_market_price_lv1, R.id.supads_account_vip_market_price_lv2);
    /**
     * Index into the tier lists. It stays 0 until a tap or a recommended config item changes it.
     */
    public int selectedLevel = DEFAULT_INDEX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_activity_account);

        final Activity accountActivity = this;
        PayUtils.fetchProfile(this, new Runnable() {
            @Override
            public void run() {
                refreshLoginStatus(accountActivity);
            }
        });

        // The pay-config callback may arrive on either thread. It draws the tiers directly when on
        // the main looper and otherwise posts a ShowVipItemsRunnable.
        PayUtils.fetchPayConfig(this, false, new Runnable() {
            @Override
            public void run() {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    showVipItems(accountActivity);
                } else {
                    accountActivity.runOnUiThread(new ShowVipItemsRunnable(AccountActivity.this, accountActivity));
                }
            }
        });

        findViewById(R.id.supads_account_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountActivity.this.onBackPressed();
            }
        });

        // Started once per onCreate, with this activity passed as both arguments.
        new Thread(new OrderStatusPoller(this, this)).start();

        findViewById(R.id.supads_account_layout_login).setOnClickListener(new LoginClickListener(this, this));

        findViewById(R.id.supads_account_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both the token and the profile to empty strings is what makes
                // showUserInfo choose the login layout in the refresh below.
                PayUtils.putPref(accountActivity, "supads.token", "");
                PayUtils.putPref(accountActivity, "supads.profile", "");
                refreshLoginStatus(accountActivity);
                PayUtils.showToast(accountActivity, "退出登录", Toast.LENGTH_SHORT);
            }
        });

        // Each tier layout's click passes its own view id to selectLevel, which matches it against
        // levelLayouts. The market-price text of each tier is struck through.
        for (int i = 0; i < 3; i++) {
            findViewById(levelLayouts.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    selectLevel(id);
                }
            });
            TextView tvMarketPrice = findViewById(levelMarketPriceViews.get(i));
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        findViewById(R.id.supads_account_btn_pay).setOnClickListener(new PayClickListener(this, this));

        PayUtils.updateImageView(this, findViewById(R.id.supads_account_enjoy_rights), "pic_viprights");

        // With no VIP service link configured, the agreement row is made INVISIBLE and still takes
        // up its space.
        if (MISC.vipServiceText.isEmpty()) {
            findViewById(R.id.supads_ll_agree_vip_serve).setVisibility(View.INVISIBLE);
        } else {
            CheckBox chbVipEnabled = findViewById(R.id.supads_chb_agree_vip_serve);
            // The checkbox starts from the stored supads.agree_vip_serve flag, which defaults to
            // false.
            chbVipEnabled.setChecked(PayUtils.getPref(this, "supads.agree_vip_serve", false));
            chbVipEnabled.setOnCheckedChangeListener(new AgreementCheckListener(this));

            SpannableStringBuilder style = new SpannableStringBuilder("请阅读并同意《会员服务协议》");
            // The span from 6 to 14 covers characters 6 through 13, the last eight characters
            // including both brackets. A click opens MISC.vipServiceText as a URI, and the span is
            // drawn in #49D8D8 without an underline.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MISC.vipServiceText)));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#49D8D8"));
                    ds.setUnderlineText(false);
                }
            }, 6, 14, 0);
            TextView tvVipAgreement = findViewById(R.id.supads_tv_agree_vip_serve);
            tvVipAgreement.setText(style, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            tvVipAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A signal is sent only when the activity is truly finishing, not when it is recreated.
        // onStop does the same, so one finishing activity can put two signals.
        if (isFinishing()) {
            try {
                finishSignals.put("finish");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            try {
                finishSignals.put("finish");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls showUserInfo directly on the main looper and otherwise posts it, because it changes
     * views.
     */
    public void refreshLoginStatus(final Activity activity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showUserInfo(activity);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUserInfo(activity);
                }
            });
        }
    }

    /**
     * An empty profile shows the login layout. Otherwise the profile JSON fills in the phone, user
     * number and VIP status. Malformed JSON is logged, and the greet layout stays visible with its
     * earlier text.
     */
    public void showUserInfo(final Activity activity) {
        String profile = PayUtils.getPref(activity, "supads.profile", "");
        if (!profile.isEmpty()) {
            // login, layoutLogin GONE, user info layout VISIBLE
            activity.findViewById(R.id.supads_account_layout_login).setVisibility(View.GONE);
            activity.findViewById(R.id.supads_account_layout_greet).setVisibility(View.VISIBLE);
            try {
                JSONObject jsobj = new JSONObject(profile);
                String mobile = jsobj.optString("mobile");
                // A missing or empty mobile value shows a fixed label instead of the formatted
                // account text.
                if (mobile.isEmpty()) {
                    mobile = "未认证用户";
                } else {
                    mobile = String.format(activity.getString(R.string.supads_string_vip_account_is), mobile);
                }
                TextView tvPhone = activity.findViewById(R.id.supads_account_greet_phone);
                tvPhone.setText(mobile);

                String userID = jsobj.optString("user_no");
                userID = String.format(activity.getString(R.string.supads_string_id_is), userID);
                TextView tvID = activity.findViewById(R.id.supads_account_greet_id);
                tvID.setText(userID);

                String level = jsobj.optString("vip_level");
                String expiration = jsobj.optString("vip_expired_at");
                TextView tvLevel = findViewById(R.id.supads_account_greet_level);
                // There is no VIP when vip_expired_at is exactly 0 or vip_level is empty, and a
                // black crown is shown. Otherwise a gold crown is shown. A level containing the
                // fixed marker text is displayed as is, and any other level is formatted together
                // with its expiry.
                if (expiration.equals("0") || level.isEmpty()) {
                    tvLevel.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.supads_ic_crown_black_16), null, null, null);
                    tvLevel.setText(R.string.supads_string_no_vip);
                } else {
                    tvLevel.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.supads_ic_crown_gold_16), null, null, null);
                    if (level.contains("终身")) {
                        tvLevel.setText(level);
                    } else {
                        level = String.format(activity.getString(R.string.supads_string_vip_expired_is), level, expiration);
                        tvLevel.setText(level);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // layoutLogin VISIBLE, user info layout GONE
            activity.findViewById(R.id.supads_account_layout_login).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.supads_account_layout_greet).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the cached supads.payconfig JSON; a missing vip_items array gives zero tiers. Item i
     * fills the i-th name, price and market-price views.
     */
    public void showVipItems(final Activity activity) {
        String payConfig = PayUtils.getPref(activity, "supads.payconfig", "");
        if (!payConfig.isEmpty()) {
            try {
                JSONObject payConfigJsonObj = new JSONObject(payConfig);
                JSONArray jsVipItems = payConfigJsonObj.optJSONArray("vip_items");
                int levels = jsVipItems == null ? 0 : jsVipItems.length();
                for (int i = 0; i < levels; i++) {
                    JSONObject itemJsObj = jsVipItems.optJSONObject(i);
                    // Prices are whole numbers in hundredths and are split in two for the format:
                    // 1990 gives 19 and 90. A non-numeric value throws NumberFormatException,
                    // which the JSONException catch does not handle.
                    int vipPrice = Integer.parseInt(itemJsObj.optString("vip_price"));
                    int vipMarketPrice = Integer.parseInt(itemJsObj.optString("vip_market_price"));
                    ((TextView) activity.findViewById(levelNameViews.get(i))).setText(itemJsObj.optString("vip_title"));
                    String price = String.format(activity.getString(R.string.supads_string_price_is), vipPrice / 100, vipPrice % 100);
                    ((TextView) activity.findViewById(levelPriceViews.get(i))).setText(price);
                    price = String.format(activity.getString(R.string.supads_string_market_price_is), vipMarketPrice / 100, vipMarketPrice % 100);
                    ((TextView) activity.findViewById(levelMarketPriceViews.get(i))).setText(price);
                    // An item with vip_recommend equal to 1 is highlighted and selected. If
                    // several items are marked, the last one wins, because each selectLevel call
                    // turns the other tiers gray.
                    if (itemJsObj.optString("vip_recommend").equals("1")) {
                        selectLevel(levelLayouts.get(i));
                        selectedLevel = i;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a view id, not an index. The matching tier gets the yellow background and becomes
     * selectedLevel, and the others turn gray. An id that matches no tier grays all three and
     * leaves selectedLevel unchanged.
     */
    public void selectLevel(int viewId) {
        for (int i = 0; i < 3; i++) {
            if (viewId != levelLayouts.get(i)) {
                findViewById(levelLayouts.get(i)).setBackgroundResource(R.drawable.supads_round_gray_10);
            } else {
                findViewById(levelLayouts.get(i)).setBackgroundResource(R.drawable.supads_round_yellow_10);
                selectedLevel = i;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Activity accountActivity = this;
        PayUtils.fetchProfile(this, new Runnable() {
            @Override
            public void run() {
                refreshLoginStatus(accountActivity);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

}
