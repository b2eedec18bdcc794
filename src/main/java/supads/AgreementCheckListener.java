/*
 * Stores the checkbox state under the key "supads.agree_vip_serve" through PayUtils.putPref each
 * time the box is toggled, using the activity it was built with.
 */
package supads;

import android.widget.CompoundButton;

import com.dorderix.supads.activity.AccountActivity;
import com.dorderix.supads.utils.PayUtils;

// keeps whether the user agreed to the VIP service terms
public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Passed to PayUtils.putPref on every check change.
     */
    public final AccountActivity accountActivity;

    public AgreementCheckListener(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PayUtils.putPref(accountActivity, "supads.agree_vip_serve", isChecked);
    }
}
