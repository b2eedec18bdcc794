/*
 * Shows a sign-in dialog with phone and code fields. The send-code button asks the server to text
 * a code and then starts a countdown on that button; the confirm button sends phone and code to
 * the login endpoint. Both requests run on new threads through PayUtils.getData, and on a
 * successful login the token and profile are saved before the dialog is dismissed and the caller's
 * callback runs.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.CountDownTimerUtils;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import org.json.JSONObject;

// sign-in with a mobile number and the code the server texts to it; keeps supads.token and supads.profile
public class LoginDialog {
    /**
     * Created once, lazily, through the double-checked locking in getInstance; volatile makes the
     * fully built object visible to threads that read it without the lock.
     */
    public static volatile LoginDialog instance;
    /**
     * Replaced on every show call, so it refers only to the most recently shown dialog.
     */
    public AlertDialog dialog;

    public static LoginDialog getInstance() {
        if (instance == null) {
            synchronized (LoginDialog.class) {
                if (instance == null) {
                    instance = new LoginDialog();
                }
            }
        }
        return instance;
    }

    public void show(final Activity activity, boolean cancelable, final PayUtils.RunnableWith callback) {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound)).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.supads_dialog_login);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field; the
        // layout is put in afterwards, so clearing these flags lets the EditText fields bring up
        // the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The listeners capture this local, so each one dismisses the dialog it belongs to even
        // after a later show replaces the field.
        final AlertDialog shown = dialog;
        final EditText phone = window.findViewById(R.id.supads_login_phone);
        final EditText code = window.findViewById(R.id.supads_login_code);
        final TextView sendCode = window.findViewById(R.id.supads_login_send_code);
        window.findViewById(R.id.supads_login_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        });
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode escapes the entered number, e.g. "+86 138" becomes
                // "?mobile=%2B86%20138"; the text is read on click, before the thread starts.
                final String query = "?mobile=" + Uri.encode(phone.getText().toString());
                new Thread(() -> {
                    if (PayUtils.getData(activity, "/user/send_sms_code", query) != null) {
                        // The countdown is built on the UI thread: 60000 ms in total with a 1000
                        // ms tick gives 60 ticks on the sendCode view.
                        activity.runOnUiThread(() -> new CountDownTimerUtils(activity, sendCode, 60000, 1000).start());
                    } else {
                        PayUtils.showToast(activity, activity.getString(R.string.supads_string_send_code_failed), Toast.LENGTH_SHORT);
                    }
                }).start();
            }
        });
        window.findViewById(R.id.supads_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String query = "?mobile=" + Uri.encode(phone.getText().toString())
                        + "&code=" + Uri.encode(code.getText().toString());
                new Thread(() -> {
                    JSONObject response = PayUtils.getData(activity, "/user/login", query);
                    if (response == null) {
                        PayUtils.showToast(activity, activity.getString(R.string.supads_string_login_failed), Toast.LENGTH_SHORT);
                        return;
                    }
                    // optString yields "" for a missing key, so an answer without a token stores
                    // an empty token, which the other readers treat as signed out.
                    PayUtils.putPref(activity, "supads.token", response.optString("token"));
                    // When profile is a JSON object, optString returns its JSON text, the form
                    // that RealNameClickListener and isVipExpired parse back.
                    PayUtils.putPref(activity, "supads.profile", response.optString("profile"));
                    // Called from the worker thread; Dialog.dismiss hands the work over to the
                    // dialog's own thread.
                    shown.dismiss();
                    callback.onResult(response);
                }).start();
            }
        });
    }
}
