/*
 * Runs the glitch panel: a horizontal list of effects whose clicks come back to this view, an
 * intensity bar this view also listens to, and a compare button whose touches go straight to the
 * listener. Picking a glitch stores it, resets its intensity to its default scale and shows the
 * bar. Dragging sets the stored glitch's intensity and sends previews; letting go sends the final
 * value through the two-argument onGlitchSelected. Bar progress 0 to 100 maps to intensity as
 * progress / 100. OnGlitchListener reroutes those two calls to onGlitchClick and onGlitchChanged.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.GlitchListAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;

/**
 * Glitch panel: the glitch effects and an intensity bar for the chosen one.
 */
public class GlitchPanel extends FuncView
        implements GlitchListAdapter.OnGlitchClickListener, SeekBar.OnSeekBarChangeListener {
    private GlitchListAdapter adapter;
    private PACountSingleDirectSeekBar intensityBar;
    private GpuEffect currentGlitch;
    private Listener listener;

    public GlitchPanel(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_glitch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onViewCreated() {
        adapter = new GlitchListAdapter(getContext());
        adapter.setOnGlitchClickListener(this);
        RecyclerView list = findViewById(R.id.glitch_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);

        intensityBar = findViewById(R.id.seekbar_glitch_intensity);
        intensityBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.btn_contrast).setOnTouchListener((v, e) -> {
            if (listener != null) {
                listener.onTouchEvent(e);
            }
            return true;
        });
    }

    //null for the original
    @Override
    public void onGlitchSelected(GpuEffect glitch) {
        // Stored even when null, so after the original is chosen, bar events are ignored by the
        // null checks below.
        currentGlitch = glitch;
        if (glitch != null) {
            // Every pick restarts at the default: a default scale of 0.35 sets progress 35; the
            // int cast truncates, so 0.357 also gives 35.
            glitch.setIntensity(glitch.getDefaultScale());
            intensityBar.setProgress((int) (glitch.getDefaultScale() * 100));
        }
        // INVISIBLE for the original keeps the bar's space, so the layout does not shift.
        intensityBar.setVisibility(glitch != null ? VISIBLE : INVISIBLE);
        if (listener != null) {
            listener.onGlitchSelected(glitch);
        }
    }

    //A locked glitch
    @Override
    public void onGlitchCleared(GpuEffect glitch) {
        bind(glitch, adapter, "Glitch");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser skips the setProgress call made when a glitch is picked, so a pick sends no
        // preview.
        if (fromUser && listener != null && currentGlitch != null) {
            currentGlitch.setIntensity(progress / 100f);
            listener.onGlitchPreview(currentGlitch, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No fromUser check here: this runs only when a drag ends, and it writes the final
        // progress to the glitch before reporting it.
        if (listener != null && currentGlitch != null) {
            currentGlitch.setIntensity(seekBar.getProgress() / 100f);
            listener.onGlitchSelected(currentGlitch, seekBar.getProgress());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        //Touch on the compare button
        void onTouchEvent(MotionEvent event);

        void onGlitchSelected(GpuEffect glitch);

        //The intensity once the bar is let go
        void onGlitchSelected(GpuEffect glitch, int intensity);

        //The intensity while the bar moves
        void onGlitchPreview(GpuEffect glitch, int intensity);
    }

    /**
     * For callers that want click and change calls: release maps to onGlitchClick, drag steps to
     * onGlitchChanged.
     */
    public interface OnGlitchListener extends Listener {
        void onGlitchClick(GpuEffect glitch, int intensity);

        void onGlitchChanged(GpuEffect glitch, int intensity);

        @Override
        default void onGlitchSelected(GpuEffect glitch, int intensity) {
            onGlitchClick(glitch, intensity);
        }

        @Override
        default void onGlitchPreview(GpuEffect glitch, int intensity) {
            onGlitchChanged(glitch, intensity);
        }
    }
}
