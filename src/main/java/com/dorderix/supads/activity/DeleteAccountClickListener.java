/*
 * Asks the user to confirm account deletion and prepares DeleteAccountTask on a new thread for the
 * confirm button. A logged-out user, meaning an empty "supads.profile", only gets a toast. The
 * shared ConfirmDialog instance is created lazily and gets a fresh AlertDialog on every click. The
 * custom layout's confirm, cancel and close views are bound to their listeners, and only the
 * confirm listener receives the thread.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderix.supads.utils.DeleteAccountTask;
import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

import java.util.Objects;

public class DeleteAccountClickListener implements View.OnClickListener {

    public final AccountManagerActivity managerActivity;

    public final Activity activity;

    public DeleteAccountClickListener(AccountManagerActivity managerActivity, Activity activity) {
        super();
        this.managerActivity = managerActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String profile = PayUtils.getPref(activity, "supads.profile", "");
        if (profile.isEmpty()) {
            PayUtils.showToast(activity, "请先登录账号", Toast.LENGTH_SHORT);
            return;
        }
        // Double-checked lazy creation: the second null check inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (ConfirmDialog.instance == null) {
            synchronized (ConfirmDialog.class) {
                if (ConfirmDialog.instance == null) {
                    ConfirmDialog.instance = new ConfirmDialog();
                }
            }
        }
        final ConfirmDialog confirmDialog = ConfirmDialog.instance;
        String message = managerActivity.getString(R.string.supads_string_are_you_sure_delete_account);
        DeleteAccountCallback callback = new DeleteAccountCallback(this);
        // The thread is created but not started here; it is handed to ConfirmDialogConfirmListener
        // below.
        Thread thread = new Thread(new DeleteAccountTask(activity, callback));
        Objects.requireNonNull(confirmDialog);

        confirmDialog.dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                R.style.Theme_Dialog_SupadsRound)).create();
        confirmDialog.dialog.setCanceledOnTouchOutside(true);
        confirmDialog.dialog.setCancelable(true);
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // default AlertDialog content instead of being overwritten when the dialog first shows.
        confirmDialog.dialog.show();

        Window window = confirmDialog.dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(R.layout.supads_dialog_confirm);

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing these flags lets the dialog window take focus and keyboard input. The next line
        // asks for the soft keyboard to be visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ((TextView) window.findViewById(R.id.supads_confirm_msg)).setText(message);
        window.findViewById(R.id.supads_confirm_confirm).setOnClickListener(new ConfirmDialogConfirmListener(confirmDialog, thread));
        // Cancel and close receive null in place of the thread, so neither has access to the
        // deletion task.
        window.findViewById(R.id.supads_confirm_cancel).setOnClickListener(new ConfirmDialogCancelListener(confirmDialog, null));
        window.findViewById(R.id.supads_confirm_btn_close).setOnClickListener(new ConfirmDialogCloseListener(confirmDialog, null));
    }
}
