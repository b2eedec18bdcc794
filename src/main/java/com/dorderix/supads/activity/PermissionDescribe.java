/*
 * Shows a screen describing each permission in MISC.permissionRequirements, under a header and
 * with a back button. Each map entry becomes a numbered vertical block holding the permission's
 * short name and its description text.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dorderix.supads.utils.MISC;
import com.fenlatec.effecteditor.R;

public class PermissionDescribe extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.supads_activity_permission_describe);
        findViewById(R.id.supads_permission_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tv = findViewById(R.id.supads_permission_tv_header);
        // the first two characters only serve as an invisible indent
        SpannableStringBuilder span = SpannableStringBuilder.valueOf(new StringBuilder("缩进")
                .append(getString(R.string.supads_string_permission_header)).toString());
        // The transparent span covers indices 0 to 2, hiding exactly the two prefix characters
        // while keeping their width as indentation.
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(span);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        // Each value is a dp amount doubled and converted to pixels, giving 12, 10 and 20 dp; at
        // density 2.0 these become 24, 20 and 40 px, and the int cast truncates fractions.
        int px6 = (int) (6 * 2 * density);
        int py5 = (int) (5 * 2 * density);
        int p20 = (int) (10 * 2 * density);
        LinearLayout container = findViewById(R.id.supads_permission_ll_desc);
        int count = 1;
        // Numbering follows the map's iteration order and starts at 1.
        for (String str : MISC.permissionRequirements.keySet()) {
            String desc = MISC.permissionRequirements.get(str);
            // Keeps only the text after the last dot, so "android.permission.CAMERA" first in the
            // map shows as "1: CAMERA"; a name without a dot stays whole, since lastIndexOf
            // returns -1.
            str = count + ": " + str.substring(str.lastIndexOf(".") + 1);
            LinearLayout horizontal = new LinearLayout(this);

            TextView tvTitle = new TextView(this);
            tvTitle.setText(str);

            // Only the description gets this left margin, so it sits indented under its title.
            LayoutParams lplinear = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lplinear.leftMargin = px6;

            TextView tvDesc = new TextView(this);
            tvDesc.setText(desc);

            horizontal.setPadding(p20, py5, p20, py5);
            horizontal.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
            horizontal.setOrientation(LinearLayout.VERTICAL);

            horizontal.addView(tvTitle);
            horizontal.addView(tvDesc, lplinear);
            container.addView(horizontal);
            count++;
        }
        container.setVisibility(View.VISIBLE);
    }
}
