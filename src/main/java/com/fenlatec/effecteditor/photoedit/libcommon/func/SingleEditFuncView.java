/*
 * Provides the single-photo edit toolbar: each button's click goes to one OnSingleEditListener
 * method, and the swap button also fades in a tip view. The buttons are bound after FuncView's
 * constructor has inflated the layout, so every lookup here runs against the inflated views. The
 * swap button is hidden when swapping is disabled. The tip is hidden again when the view slides
 * out or when hideSwapTip is called.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

public class SingleEditFuncView extends FuncView implements View.OnClickListener {
    /**
     * Tip that a swap click fades in and that animateOut or hideSwapTip hides.
     */
    View swapTip;

    public SingleEditFuncView(@NonNull Context context, boolean swapEnabled) {
        super(context);
        bindButtons(swapEnabled);
    }

    private void bindButtons(boolean swapEnabled) {
        // With swapping disabled, the button is GONE, so it takes no space, and it gets no click
        // listener.
        if (swapEnabled) {
            findViewById(R.id.btn_swap).setOnClickListener(this);
        } else
            findViewById(R.id.btn_swap).setVisibility(View.GONE);

        findViewById(R.id.btn_rotate_left).setOnClickListener(this);
        findViewById(R.id.btn_rotate_right).setOnClickListener(this);
        findViewById(R.id.btn_mirror).setOnClickListener(this);
        findViewById(R.id.btn_flip).setOnClickListener(this);

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_glitch).setOnClickListener(this);
        findViewById(R.id.btn_crop).setOnClickListener(this);
        findViewById(R.id.btn_zoom_out).setOnClickListener(this);
        findViewById(R.id.btn_zoom_in).setOnClickListener(this);
        findViewById(R.id.btn_translate_left).setOnClickListener(this);
        findViewById(R.id.btn_translate_right).setOnClickListener(this);
        findViewById(R.id.btn_translate_top).setOnClickListener(this);
        findViewById(R.id.btn_translate_bottom).setOnClickListener(this);
        swapTip = findViewById(R.id.swap_photo_tip);
    }

    private void showSwapTip() {
        // The tip is made invisible now and faded in on the next post. Its alpha is set to 0
        // before it becomes visible, so it never appears at full opacity for a frame.
        swapTip.setVisibility(View.INVISIBLE);
        post(() -> {
            swapTip.setAlpha(0);
            swapTip.animate().alpha(1).setDuration(200).setListener(null).start();
            swapTip.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void animateOut(long duration) {
        // The tip is hidden 300 ms later whatever duration is passed, which matches the 300 ms
        // that hide uses.
        super.animateOut(duration);
        if (swapTip.getVisibility() == View.VISIBLE) {
            postDelayed(() -> swapTip.setVisibility(View.INVISIBLE), 300);
        }
    }

    public void hideSwapTip() {
        // Only a visible tip is faded out, over 250 ms; SwapTipHideListener is given this view to
        // receive the animation events.
        if (swapTip.getVisibility() == View.VISIBLE) {
            post(() -> {
                swapTip.animate().alpha(0).setDuration(250).setListener(new SwapTipHideListener(SingleEditFuncView.this)).start();
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_single_photo_edit;
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is dropped, including the swap click, so the tip is not
        // shown either.
        if (editListener == null)
            return;

        int id = v.getId();
        if (id == R.id.btn_rotate_left) {
            editListener.onRotateLeft();
        } else if (id == R.id.btn_rotate_right) {
            editListener.onRotateRight();
        } else if (id == R.id.btn_mirror) {
            editListener.onMirror();
        } else if (id == R.id.btn_flip) {
            editListener.onFlip();
        } else if (id == R.id.btn_close) {
            editListener.onClose();
        } else if (id == R.id.btn_filter) {
            editListener.onFilter();
        } else if (id == R.id.btn_zoom_out) {
            editListener.onZoomOut();
        } else if (id == R.id.btn_zoom_in) {
            editListener.onZoomIn();
        } else if (id == R.id.btn_translate_left) {
            editListener.onTranslateLeft();
        } else if (id == R.id.btn_translate_right) {
            editListener.onTranslateRight();
        } else if (id == R.id.btn_translate_top) {
            editListener.onTranslateTop();
        } else if (id == R.id.btn_translate_bottom) {
            editListener.onTranslateBottom();
        } else if (id == R.id.btn_swap) {
            // The tip is shown before onSwap runs.
            showSwapTip();
            editListener.onSwap();
        } else if (id == R.id.btn_crop) {
            editListener.onCrop();
        } else if (id == R.id.btn_glitch) {
            editListener.onGlitch();
        }
    }

    private OnSingleEditListener editListener;

    public void setOnSinglePhotoEditListener(OnSingleEditListener listener) {
        this.editListener = listener;
    }

    /**
     * One method per toolbar button; onClick calls exactly one of them for each handled click.
     */
    public interface OnSingleEditListener {

        void onSwap();

        void onRotateLeft();

        void onRotateRight();

        void onMirror();

        void onFlip();

        void onZoomOut();

        void onZoomIn();

        void onTranslateLeft();

        void onTranslateRight();

        void onTranslateTop();

        void onTranslateBottom();

        void onCrop();

        void onFilter();

        void onGlitch();

        void onClose();//Close single edit view
    }

}
