/*
 * Dismisses the exit dialog and clears MISC.adShowing without running any exit action.
 */
package supads;

import android.view.View;

import com.dorderix.supads.activity.TTDialogExit;
import com.dorderix.supads.utils.MISC;

public class ExitCancelClickListener implements View.OnClickListener {
    public final TTDialogExit dialogExit;

    public ExitCancelClickListener(TTDialogExit dialogExit) {
        this.dialogExit = dialogExit;
    }

    @Override
    public void onClick(View v) {
        dialogExit.dialog.dismiss();
        MISC.adShowing = false;
    }
}
