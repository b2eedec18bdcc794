/*
 * Hosts the cutout toolbar: it inflates the bar layout, wires the undo and redo buttons to the
 * PACutOutView, keeps the brush and eraser buttons in step with the view's eraser mode, and
 * attaches contrast, paint-width, cancel and confirm listeners that are each handed this view.
 * Callers pass the image and mask through setBitmap and setMaskBitmap, toggle the loading overlay,
 * and slide the bar in or out on translationY, switching the activity's status bar colour
 * alongside.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;
import com.fenlatec.effecteditor.photoedit.libeffect.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CutOutBarView extends FrameLayout {

    private View loadingView;
    private AVLoadingIndicatorView loadingIndicator;

    /**
     * Package-private, so same-package classes such as the listeners built in initViews can reach
     * the cutout view and the registered CutOutBarListener.
     */
    PACutOutView cutOutView;
    CutOutBarListener listener;

    public CutOutBarView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.abc_view_cutout_bar, this, true);
        loadingView = findViewById(R.id.view_loading);
        loadingIndicator = findViewById(R.id.loading_indicator_view);
        cutOutView = findViewById(R.id.view_cutout);
        View btnUndo = findViewById(R.id.btn_undo);
        View btnRedo = findViewById(R.id.btn_redo);

        cutOutView.setOnDoEnableStatusChangedListener(new UndoRedoStateListener(this, btnUndo, btnRedo));

        // Both history buttons start disabled; after that their enabled state is left to the
        // UndoRedoStateListener registered just above.
        btnUndo.setEnabled(false);
        btnUndo.setOnClickListener(view -> cutOutView.undo());
        btnRedo.setEnabled(false);
        btnRedo.setOnClickListener(view -> cutOutView.redo());

        View btnEraser = findViewById(R.id.btn_eraser);
        View btnBrush = findViewById(R.id.btn_brush);
        // Brush is the starting mode; each mode button acts only when the cutout view's eraser
        // state differs from what it asks for, and then flips both selections together.
        btnBrush.setSelected(true);

        btnEraser.setOnClickListener(view -> {
            if (!cutOutView.isEraser()) {
                cutOutView.setEraser(true);
                btnEraser.setSelected(true);
                btnBrush.setSelected(false);
            }
        });

        btnBrush.setOnClickListener(view -> {
            if (cutOutView.isEraser()) {
                cutOutView.setEraser(false);
                btnEraser.setSelected(false);
                btnBrush.setSelected(true);
            }
        });

        View btnContrast = findViewById(R.id.btn_contrast);
        btnContrast.setOnTouchListener(new ContrastTouchListener(this));

        PACountSingleDirectSeekBar seekBar = findViewById(R.id.seekbar_change_paint_width);
        // The slider gets its starting width of 25 before any change listener is registered.
        seekBar.setProgress(25);
        seekBar.setOnSeekBarChangeListener(new PaintWidthSeekListener(this));

        View btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new CancelClickListener(this));
        View btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new ConfirmClickListener(this));
    }

    public void hideLoading() {
        loadingIndicator.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    public void animateOut(BaseActivity activity) {
        // Slides down by the bar's own height over 300 ms; SlideOutEndListener then hides the bar
        // and detaches it, so it must be re-added before it can be shown again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight());
        animator.setDuration(300);
        animator.addListener(new SlideOutEndListener(this));
        animator.start();
        activity.setStatusBarColorIfTall(BaseActivity.darkGrayColor);
    }

    public void showLoading() {
        loadingIndicator.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
    }

    public void animateIn(BaseActivity activity) {
        setVisibility(View.INVISIBLE);
        // Hidden first and animated from a posted runnable so getHeight is read after layout; run
        // at once on a freshly added bar, the height could still be 0 and nothing would slide.
        post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(CutOutBarView.this, "translationY", getHeight(), 0);
            animator.setDuration(300);
            animator.addListener(new SlideInEndListener(CutOutBarView.this, activity));
            animator.start();
            setVisibility(View.VISIBLE);
        });
    }

    public void setBitmap(Bitmap bitmap) {
        if (cutOutView != null) {
            cutOutView.setBitmap(bitmap);
        }
    }

    public void setMaskBitmap(Bitmap bitmap) {
        if (cutOutView != null) {
            cutOutView.setMaskBitmap(bitmap);
        }
    }

    public void setOnCutOutBarListener(CutOutBarListener listener) {
        this.listener = listener;
    }

    public interface CutOutBarListener {
        void onConfirm(boolean changed, Bitmap bitmap, Bitmap maskBitmap);
        void onCancel();
    }
}
