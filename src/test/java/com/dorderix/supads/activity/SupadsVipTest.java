/*
 * Robolectric tests for the VIP, account, about, demo, personalise and permission screens. Each
 * test runs against a fresh local PayServer that PayUtils.baseUrl points at. Static state the
 * tests change, MISC.vipServiceText and LoginDialog.instance, is reset after each test so the next
 * one starts clean. signIn drives the login dialog through the server's one-time code: it types a
 * number, asks for a code, reads the code the server recorded for that number and confirms.
 * waitFor drains the main looper until an asynchronous result appears, and close finishes an
 * activity and runs it through pause, stop and destroy.
 */
package com.dorderix.supads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.func.StickerFuncView;

import example.payments.PayServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupadsVipTest {
    /**
     * The number used to sign in; the server's sent code is looked up by it.
     */
    private static final String MOBILE = "13800000000";
    private PayServer server;

    @Before
    public void startServer() throws Exception {
        server = PayServer.start(0);
        PayUtils.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        // Tests set a service-terms link here, and it is reset so later tests start without one.
        MISC.vipServiceText = "";
        // Cleared so that the next test's LoginDialog.instance starts null, as the agreement test
        // asserts.
        LoginDialog.instance = null;
    }

    // the server answers on other threads: run the main looper until the condition holds
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void signIn(Activity activity, View entry) throws InterruptedException {
        entry.performClick();
        // The login dialog opened by the click is taken from the LoginDialog singleton.
        AlertDialog login = LoginDialog.getInstance().dialog;
        ((EditText) login.findViewById(R.id.supads_login_phone)).setText(MOBILE);
        login.findViewById(R.id.supads_login_send_code).performClick();
        // The code is sent asynchronously. Once the server has recorded one for this number, that
        // same code is typed in.
        waitFor(() -> server.sentCode(MOBILE) != null);
        ((EditText) login.findViewById(R.id.supads_login_code)).setText(server.sentCode(MOBILE));
        login.findViewById(R.id.supads_login_confirm).performClick();
        // The dialog closing marks the login as done.
        waitFor(() -> !login.isShowing());
    }

    private static void close(ActivityController<?> controller) {
        // finish() runs first, and then the controller drives the remaining lifecycle callbacks.
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void vipScreenListsTheServersItemsWithTheirPrices() throws Exception {
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        // The third level's name is filled in from the server response, and the checks then read
        // the names and prices the test server serves.
        waitFor(() -> text(account, R.id.supads_account_vip_name_lv2).length() > 0);
        assertEquals("月度会员", text(account, R.id.supads_account_vip_name_lv0));
        assertEquals("¥18.00", text(account, R.id.supads_account_vip_price_lv0));
        assertEquals("¥360.00", text(account, R.id.supads_account_vip_market_price_lv1));
        assertEquals("¥198.00", text(account, R.id.supads_account_vip_price_lv2));
        // Level 1 is the one selected by default.
        assertEquals(1, account.selectedLevel);
        close(controller);
    }

    @Test
    public void payWithoutTheAgreementIsRefused() throws Exception {
        MISC.vipServiceText = "http://127.0.0.1/vip-serve";
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        account.findViewById(R.id.supads_account_btn_pay).performClick();
        // A single idle is enough, because the refusal comes without a server round trip.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account.getString(R.string.supads_string_agree_vip_serve_first), ShadowToast.getTextOfLatestToast());
        // No login dialog was ever requested.
        assertNull(LoginDialog.instance);
        close(controller);
    }

    @Test
    public void onlyAPaidOrderMakesTheUserAVip() throws Exception {
        MISC.vipServiceText = "http://127.0.0.1/vip-serve";
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        waitFor(() -> text(account, R.id.supads_account_vip_name_lv2).length() > 0);
        // The agreement is ticked, and then sign-in goes through the account screen's login entry.
        account.findViewById(R.id.supads_chb_agree_vip_serve).performClick();
        signIn(account, account.findViewById(R.id.supads_account_layout_login));
        waitFor(() -> account.findViewById(R.id.supads_account_layout_greet).getVisibility() == View.VISIBLE);
        // A fresh account has no VIP level.
        assertEquals(account.getString(R.string.supads_string_no_vip), text(account, R.id.supads_account_greet_level));

        account.findViewById(R.id.supads_account_btn_pay).performClick();
        waitFor(() -> PaymentDialog.getInstance().dialog != null && PaymentDialog.getInstance().dialog.isShowing());
        TextView detail = PaymentDialog.getInstance().dialog.findViewById(R.id.supads_payment_tv_detail_and_amount);
        // The payment detail shows the default level's name and price.
        assertEquals("年度会员: ¥98.00", detail.getText().toString());
        // While the order is still unpaid, 1.5 s of waiting must not grant VIP.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PayUtils.isVipExpired(account));

        // Marking the order paid on the server is what makes the user a VIP. The greeting then
        // shows the level, the expiry check clears and the success dialog is up.
        server.markPaid(server.lastOrderNo());
        waitFor(() -> text(account, R.id.supads_account_greet_level).startsWith("年度会员"));
        assertFalse(PayUtils.isVipExpired(account));
        assertTrue(PaymentSucceedDialog.instance.dialog.isShowing());

        // the editor's locked sticker is now the user's
        List<String> stickers = new ArrayList<>();
        StickerFuncView panel = new StickerFuncView(account);
        panel.setOnStickerListener(res -> stickers.add(res.getAssetPath()));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(panel);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) panel.findViewById(R.id.content_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("file:///android_asset/sticker/s1/img2.png"), stickers);

        // a VIP who pays again is asked to renew
        account.findViewById(R.id.supads_account_btn_pay).performClick();
        // The renewal dialog opens straight away, with no server wait.
        assertTrue(PaymentRenewalDialog.instance.dialog.isShowing());
        close(controller);
    }

    @Test
    public void anEmptyNumberDoesNotSignIn() throws Exception {
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        // Sign-in is opened with no number typed. Asking for a code and confirming both fail with
        // toasts, the dialog stays open and no token is stored.
        manager.findViewById(R.id.supads_accmng_tv_login_status).performClick();
        AlertDialog login = LoginDialog.getInstance().dialog;
        login.findViewById(R.id.supads_login_send_code).performClick();
        waitFor(() -> manager.getString(R.string.supads_string_send_code_failed).equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.supads_login_confirm).performClick();
        waitFor(() -> manager.getString(R.string.supads_string_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());
        // An empty supads.token preference means no one is signed in.
        assertTrue(PayUtils.getPref(manager, "supads.token", "").isEmpty());
    }

    @Test
    public void deletingTheAccountAsksFirstAndSignsOut() throws Exception {
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        AccountManagerActivity manager = controller.get();
        String signIn = manager.getString(R.string.supads_string_login);
        // Starts from the signed-out label before signing in.
        waitFor(() -> text(manager, R.id.supads_accmng_tv_login_status).equals(signIn));
        signIn(manager, manager.findViewById(R.id.supads_accmng_tv_login_status));
        waitFor(() -> text(manager, R.id.supads_accmng_tv_login_status).equals(manager.getString(R.string.supads_string_logout)));

        manager.findViewById(R.id.supads_accmng_tv_delete_account).performClick();
        // Delete first asks through ConfirmDialog, and the token is still there until the user
        // confirms.
        AlertDialog confirm = ConfirmDialog.instance.dialog;
        assertEquals(manager.getString(R.string.supads_string_are_you_sure_delete_account),
                ((TextView) confirm.findViewById(R.id.supads_confirm_msg)).getText().toString());
        assertFalse(PayUtils.getPref(manager, "supads.token", "").isEmpty());
        confirm.findViewById(R.id.supads_confirm_confirm).performClick();
        // After confirming, the label returns to sign-in and the token is gone.
        waitFor(() -> text(manager, R.id.supads_accmng_tv_login_status).equals(signIn));
        assertTrue(PayUtils.getPref(manager, "supads.token", "").isEmpty());
        close(controller);
    }

    @Test
    public void aboutShowsTheVersionAndTheBeianNumberFromTheServer() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0-null", text(about, R.id.supads_tv_version));
        // The slogan line is replaced by the number from the test server, and the VIP entry
        // appears once the server has answered.
        waitFor(() -> text(about, R.id.supads_tv_slogan).equals("京ICP备00000000号-1"));
        waitFor(() -> about.findViewById(R.id.supads_about_vip_open).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDemoScreenOffersVipWhenTheServerForcesIt() throws Exception {
        // With forceOpenPay set, the server reports pay as open. The first MainActivity is built
        // before the config is fetched, so its banner is hidden.
        server.forceOpenPay = 1;
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.supads_main_test_banner).getVisibility());
        // Fetches and stores the pay config; only an activity built after this shows the banner.
        PayUtils.fetchPayConfig(first, true, () -> { });
        waitFor(() -> PayUtils.isPayOpen(first));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.supads_main_test_banner).getVisibility());
        main.findViewById(R.id.supads_main_btn_popup_vip).performClick();
        // The VIP popup's open button starts AccountActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.supads_enjoy_open).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personaliseSwitchIsKept() {
        PersonalizeActivity personalize = Robolectric.buildActivity(PersonalizeActivity.class).setup().get();
        Switch ads = personalize.findViewById(R.id.supads_personalize_switch_ad);
        // The switch starts on, and one click stores false under supads.personalize.
        assertTrue(ads.isChecked());
        ads.performClick();
        assertFalse(PayUtils.getPref(personalize, "supads.personalize", true));
    }

    @Test
    public void permissionScreenListsWhatTheConfigAsksFor() {
        // A config with one required permission. The screen numbers entries from 1 and shows the
        // name without its android.permission prefix.
        MISC.parseConfig("{\"supads\":{\"permissions\":{\"require\":[[\"android.permission.CAMERA\",\"to take photos\"]]}}}");
        PermissionDescribe describe = Robolectric.buildActivity(PermissionDescribe.class).setup().get();
        // The title is the first child of the list's first row.
        TextView title = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) describe
                .findViewById(R.id.supads_permission_ll_desc)).getChildAt(0)).getChildAt(0);
        assertEquals("1: CAMERA", title.getText().toString());
        // parseConfig filled a static list, which is cleared so later tests do not see it.
        MISC.permissionRequirements.clear();
    }
}
