/*
 * Shows the paint colours and drives the GraffitiView passed to the constructor, which may be
 * null. A colour tap sets that view's paint colour from color.getIndex() and reports the same
 * value to the listener. show() applies the colour from ColorPalette at the adapter's selected
 * position and enables the view so it takes touches; hide() disables it again, so painting happens
 * only while this panel is up.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.GraffitiColorAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.graffiti.GraffitiView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;

/**
 * Graffiti panel: the paint colours. The graffiti view it is given (may be null) paints only while the panel is shown.
 */
@SuppressLint("ViewConstructor")
public class GraffitiFuncView extends FuncView {
    private final GraffitiView graffitiView;
    private GraffitiColorAdapter adapter;
    private OnGraffitiListener listener;

    /**
     * There is no (Context, AttributeSet) constructor, so this view can only be made in code; the
     * graffiti view is fixed for its life.
     */
    public GraffitiFuncView(@NonNull Context context, GraffitiView graffitiView) {
        super(context);
        this.graffitiView = graffitiView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_graffiti;
    }

    @Override
    protected void onViewCreated() {
        adapter = new GraffitiColorAdapter(getContext());
        adapter.setOnColorClickListener((color, position) -> {
            if (graffitiView != null) {
                // The value from getIndex() is used as the paint colour as it is.
                graffitiView.setPaintColor(color.getIndex());
            }
            if (listener != null) {
                listener.onGraffitiColor(color.getIndex());
            }
        });
        RecyclerView list = findViewById(R.id.graffiti_color_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        if (graffitiView != null) {
            // Re-applied on each show, so painting starts in the colour the list shows as
            // selected, even if the view's colour changed elsewhere.
            graffitiView.setPaintColor(ColorPalette.getColor(adapter.getSelectedPosition()));
            graffitiView.setEnabled(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (graffitiView != null) {
            // A disabled graffiti view returns false from touch events, so touches fall through to
            // the views beneath.
            graffitiView.setEnabled(false);
        }
    }

    public void setOnGraffitiListener(OnGraffitiListener listener) {
        this.listener = listener;
    }

    public interface OnGraffitiListener {
        void onGraffitiColor(int color);
    }
}
