/*
 * Hosts a horizontal list of aspect ratios in the FuncView layout and exposes the list's click
 * listener and an original-mode switch. The adapter is built in onViewCreated, which FuncView's
 * constructor calls, so it already exists when this constructor returns. The field has no
 * initializer, because one would reset it after super returns.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.AspectRatioAdapter;

@SuppressLint("ViewConstructor")
public class RatioFuncView extends FuncView{
    private AspectRatioAdapter scaleAdapter;

    public RatioFuncView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        RecyclerView list = findViewById(R.id.list_scale);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        scaleAdapter = new AspectRatioAdapter(getContext());
        list.setAdapter(scaleAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_ratio;
    }

    public void setOnScaleListener(AspectRatioAdapter.OnRatioClickListener listener) {
        if(scaleAdapter != null)
            scaleAdapter.setOnRatioClickListener(listener);
    }

    public void setOriginalMode(boolean original) {
        if(scaleAdapter == null)
            return;
        // Position 0 counts as original mode. The selection moves to 0 or 1 only when the
        // requested mode differs, so from position 3 a call with false keeps 3.
        boolean originalMode = scaleAdapter.getSelectedPosition() == 0;
        if(original != originalMode)
            scaleAdapter.setSelectedPosition(original ? 0 : 1, false);
    }
}
