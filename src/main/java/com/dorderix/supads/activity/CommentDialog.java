/*
 * Holds the rate popup's AlertDialog in a shared, lazily set instance and supplies its two button
 * listeners. Both listeners first dismiss the held dialog. The close listener then runs its
 * CloseBtnAfterComment, and the comment listener opens rating through AboutActivity.rateApp. The
 * dialog field must be set before either listener fires.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

// the "rate us" popup
public class CommentDialog {
    public static volatile CommentDialog instance;
    public AlertDialog dialog;

    public static class CloseClickListener implements View.OnClickListener {
        public final CommentDialog commentDialog;
        public final CloseBtnAfterComment afterClose;

        public CloseClickListener(CommentDialog commentDialog, CloseBtnAfterComment afterClose) {
            this.commentDialog = commentDialog;
            this.afterClose = afterClose;
        }

        @Override
        public void onClick(View v) {
            // Dismissing comes first, so the popup is gone even when the after-close step finishes
            // the activity.
            commentDialog.dialog.dismiss();
            afterClose.run();
        }
    }

    public static class CommentClickListener implements View.OnClickListener {
        public final CommentDialog commentDialog;
        public final Activity activity;

        public CommentClickListener(CommentDialog commentDialog, Activity activity) {
            this.commentDialog = commentDialog;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            commentDialog.dialog.dismiss();
            AboutActivity.rateApp(activity);
        }
    }
}
