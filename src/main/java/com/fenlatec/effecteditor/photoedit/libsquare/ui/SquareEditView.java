/*
 * Builds a square-editing toolbar from a layout and forwards its six button clicks to one
 * SquareEditListener. Mirror and flip are forwarded in every mode; while original mode is on, the
 * four fit and zoom buttons are dimmed, lose their ripple background, and show a toast when
 * clicked instead of calling the listener. setOriginalMode touches the stored buttons, so
 * onViewCreated must run before it.
 */
package com.fenlatec.effecteditor.photoedit.libsquare.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncView;
import com.fenlatec.effecteditor.photoedit.libsquare.R;

public class SquareEditView extends FuncView implements View.OnClickListener {

    /**
     * Only these four are kept as fields because setOriginalMode restyles them; the mirror and
     * flip buttons never change appearance.
     */
    private View centerInsideButton;
    private View fullButton;
    private View zoomOutButton;
    private View zoomInButton;

    public SquareEditView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_square_edit;
    }

    @Override
    protected void onViewCreated() {
        centerInsideButton = findViewById(R.id.btn_center_inside);
        centerInsideButton.setOnClickListener(this);

        fullButton = findViewById(R.id.btn_full);
        fullButton.setOnClickListener(this);

        findViewById(R.id.btn_mirror).setOnClickListener(this);

        findViewById(R.id.btn_flip).setOnClickListener(this);

        zoomOutButton = findViewById(R.id.btn_zoom_out);
        zoomOutButton.setOnClickListener(this);

        zoomInButton = findViewById(R.id.btn_zoom_in);
        zoomInButton.setOnClickListener(this);
    }

    private boolean originalMode;

    public void setOriginalMode(boolean isOriginal) {
        // Repeat calls with the current value return early, so the initial false leaves the
        // buttons untouched until a real change.
        if (originalMode == isOriginal) return;
        originalMode = isOriginal;

        // Original mode gives 0.4 alpha and background resource 0, which removes the ripple;
        // leaving it restores alpha 1.0 and the ripple drawable.
        float alpha = originalMode ? 0.4F : 1.0F;
        int bgId = originalMode ? 0 : R.drawable.abc_ripple_bg;

        centerInsideButton.setAlpha(alpha);
        fullButton.setAlpha(alpha);
        zoomOutButton.setAlpha(alpha);
        zoomInButton.setAlpha(alpha);

        centerInsideButton.setBackgroundResource(bgId);
        fullButton.setBackgroundResource(bgId);
        zoomOutButton.setBackgroundResource(bgId);
        zoomInButton.setBackgroundResource(bgId);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored, including the original-mode toast.
        if (editListener == null) return;
        int id = v.getId();
        if (id == R.id.btn_mirror){
            editListener.onMirror();
        } else if (id == R.id.btn_flip) {
            editListener.onFlip();
        } else if (originalMode) {
            showOriginalModeToast();
        } else if (id == R.id.btn_center_inside) {
            editListener.onCenterInside();
        } else if (id == R.id.btn_full) {
            editListener.onFull();
        } else if (id == R.id.btn_zoom_out) {
            editListener.onZoomOut();
        } else if (id == R.id.btn_zoom_in) {
            editListener.onZoomIn();
        }
    }

    private void showOriginalModeToast() {
        if (originalMode) {
            Toast.makeText(getContext(), "Original mode not supported.", Toast.LENGTH_SHORT).show();
        }
    }

    private SquareEditListener editListener;

    public void setOnEditItemClickListener(SquareEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * These are the host's callbacks, one for each toolbar button.
     */
    public interface SquareEditListener {

        // 点击 居中 按钮
        void onCenterInside();

        // 点击 充满 按钮
        void onFull();

        // 图片镜像
        void onMirror();

        // 图片翻转
        void onFlip();

        void onZoomIn();

        void onZoomOut();
    }

}
