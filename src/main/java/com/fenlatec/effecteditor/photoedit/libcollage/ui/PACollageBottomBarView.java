/*
 * Supplies the collage screen's bottom bar to the shared BottomBarView base, which asks this
 * subclass for its layout resource, the id of the container that holds the items, and the width of
 * each item.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcommon.func.BottomBarView;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;

public class PACollageBottomBarView extends BottomBarView {
    public PACollageBottomBarView(@NonNull Context context) {
        super(context);
    }

    public PACollageBottomBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getBottomItemsContainerId() {
        return R.id.bottom_collage_items_container;
    }

    @Override
    protected int getItemWidth() {
        // Divides the screen width by 5.5 and truncates, so about five and a half items fit across
        // the screen. For example, a 1080 px wide screen gives 1080 / 5.5 = 196.36, so each item
        // is 196 px.
        return (int) (DensityUtil.getScreenWidth(getContext()) / 5.5F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_bottom_bar;
    }
}
