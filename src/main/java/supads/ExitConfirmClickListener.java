/*
 * Clears MISC.adShowing together with the dismiss.
 */
package supads;

import android.app.Activity;
import android.view.View;

import com.dorderix.supads.activity.TTDialogExit;
import com.dorderix.supads.utils.MISC;

// closes the exit dialog and runs the exit
public class ExitConfirmClickListener implements View.OnClickListener {
    public final TTDialogExit dialogExit;
    public final Runnable onExit;
    public final Activity activity;

    public ExitConfirmClickListener(TTDialogExit dialogExit, Runnable onExit, Activity activity) {
        this.dialogExit = dialogExit;
        this.onExit = onExit;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialogExit.dialog.dismiss();
        MISC.adShowing = false;
        // The exit action runs last, after the dialog is closed and the flag cleared.
        onExit.run();
    }
}
