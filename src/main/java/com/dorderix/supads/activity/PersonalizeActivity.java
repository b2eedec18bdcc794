/*
 * Shows a switch for personalized ads, backed by the "supads.personalize" preference through
 * PayUtils, which defaults to on when unset.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dorderix.supads.utils.PayUtils;
import com.fenlatec.effecteditor.R;

public class PersonalizeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supads_activity_personalize);
        findViewById(R.id.supads_personalize_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Switch aSwitch = findViewById(R.id.supads_personalize_switch_ad);
        Activity activity = this;
        // The stored state is applied before the listener is attached, so this initial setChecked
        // does not write the preference back.
        boolean checked = PayUtils.getPref(activity, "supads.personalize", Boolean.TRUE);
        aSwitch.setChecked(checked);
        aSwitch.
                setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Each toggle is saved at once, so leaving the screen needs no extra save
                        // step.
                        PayUtils.putPref(activity, "supads.personalize", isChecked);
                    }
                });
    }
}
