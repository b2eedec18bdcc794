/*
 * Shows a one-off promotional dialog from a lazily created shared instance, which holds no state
 * of its own. showDialog builds a non-cancelable dialog, swaps in a custom layout, loads one
 * image, and wires four buttons. Two of the buttons open AccountActivity after dismissing, and the
 * other two only dismiss.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

public class EnjoyVipDialog {
    public static volatile EnjoyVipDialog instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two racing threads from
     * each creating an instance, and the volatile field makes the constructed object visible to
     * other threads.
     */
    public static EnjoyVipDialog getInstance() {
        if (instance == null) {
            synchronized (EnjoyVipDialog.class) {
                if (instance == null) {
                    instance = new EnjoyVipDialog();
                }
            }
        }
        return instance;
    }

    public void showDialog(final Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                R.style.Theme_Dialog_SupadsRound)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its default content when first shown and would otherwise overwrite the custom layout.
        dialog.show();

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setContentView(R.layout.supads_dialog_enjoy_vip);

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing these flags lets the dialog window take focus and receive the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        {
            ImageView view = window.findViewById(R.id.supads_enjoy_vip_rights);
            // The view is filled from the "pic_viprights" key, with the activity as context.
            PayUtils.updateImageView(activity, view, "pic_viprights");
        }

        window.findViewById(R.id.supads_enjoy_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the account screen starts.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, AccountActivity.class));
            }
        });

        window.findViewById(R.id.supads_enjoy_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, AccountActivity.class));
            }
        });

        window.findViewById(R.id.supads_enjoy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and outside taps are disabled, so these four buttons are the only ways to
                // close the dialog.
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.supads_enjoy_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
