/*
 * Builds the border editing panel from its layout: a width slider and a horizontal list of colour
 * swatches, both reporting to one listener set through the setter. Width changes go through a
 * separate listener class that reads the package-visible listener field, while swatch clicks are
 * forwarded directly.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.BorderColorAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ColorItem;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;

public class FuncBorderView extends FuncView {

    /**
     * BorderWidthListener also reads this field. It stays null until the setter is called, and
     * both reporting paths skip their callback while it is null.
     */
    FuncBorderListener borderListener;

    private BorderColorAdapter colorAdapter;

    public FuncBorderView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        // change border width
        PACountSingleDirectSeekBar paCountSingleSeekBar = findViewById(R.id.seekbar_change_border_width);
        // The starting value is set before the listener is attached, so it does not emit a width
        // callback.
        paCountSingleSeekBar.setProgress(20);
        paCountSingleSeekBar.setOnSeekBarChangeListener(new BorderWidthListener(this));

        // change border color
        RecyclerView borderColorList = findViewById(R.id.border_color_list);
        borderColorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new BorderColorAdapter(getContext());
        colorAdapter.setOnItemClickListener((colorItem, position) -> {
            if (borderListener != null) {
                borderListener.onBorderColor(colorItem);
            }
        });
        borderColorList.setAdapter(colorAdapter);
    }

    /**
     * Selects the first swatch, and does nothing if called before onViewCreated has created the
     * adapter.
     */
    public void initView() {
        if (colorAdapter != null) {
            colorAdapter.selectIndex(0, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_border;
    }

    public void setOnFreeStyleFuncBorderViewListener(FuncBorderListener listener) {
        this.borderListener = listener;
    }

    public interface FuncBorderListener {
        void onBorderWidth(int width);

        void onBorderColor(ColorItem colorItem);
    }

}
