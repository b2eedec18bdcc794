/*
 * Runs a blur-background panel. It lists candidate bitmaps (those passed in, plus a user photo
 * kept at index 0 once one is loaded) and lets the user choose a source, a blur type and a
 * strength, then builds a BackgroundRes from the processed bitmap. Each trigger (picking a source,
 * picking a type, loading a photo from a Uri) calls onLoadStart, computes getBlurBgRes on a new
 * thread, calls onLoadEnd, and posts notifyListener back to the main thread. notifyListener also
 * clears the paired BgFuncView, which in turn clears this panel when it picks a background.
 * blurSource, blurType and blurStrength are read by those worker threads while the UI thread
 * changes them.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.BlurBitmapAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.BlurTypeAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.PABlurPhotoPickerActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapTransforms;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ScrollUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.util.StackBlur;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectShadowSeekBar;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.b.b_2;
import jp.co.cyberagent.android.gpuimage.b.c;
import jp.co.cyberagent.android.gpuimage.b.d;
import jp.co.cyberagent.android.gpuimage.c.u;
import jp.co.cyberagent.android.gpuimage.d.a_2;
import jp.co.cyberagent.android.gpuimage.d.e;

@SuppressLint("ViewConstructor")
public class FuncBlurView extends FuncView implements View.OnClickListener {
    /**
     * Created once so that the same instance can be registered and unregistered across attach and
     * detach.
     */
    private final BroadcastReceiver receiver = new BlurImageReceiver(this);
    /**
     * Unprocessed source bitmap; null means no source is chosen, and getBlurBgRes then returns
     * null.
     */
    Bitmap blurSource;
    /**
     * Strength used by every blur type; resetBlur sets it to 0.5 together with seek bar progress
     * 50.
     */
    float blurStrength = 0.5f;
    /**
     * Must be set before the user acts, because the click and load paths call it without a null
     * check.
     */
    FuncBlurListener blurListener;
    private List<Bitmap> bitmaps;
    private Context context;
    private BlurBitmapAdapter blurAdapter;
    private PACountSingleDirectShadowSeekBar sizeSeekBar;
    /**
     * Chooses the branch in getBlurBgRes; values 0 to 5 are handled, and any other value gives a
     * BackgroundRes with a null bitmap.
     */
    private int blurType = 0;
    /**
     * True once index 0 of bitmaps holds a user photo; the first photo is inserted there and later
     * photos replace it.
     */
    private boolean hasPhoto;
    private BgFuncView bgView;
    /**
     * Adapter index that restoreSelection brings back.
     */
    private int lastPosition;

    public FuncBlurView(@NonNull Context context, List<Bitmap> bmList, BgFuncView.BgType type) {
        super(context);
        this.context = context;
        // Copied so that inserting the user photo at index 0 does not change the caller's list.
        this.bitmaps = new ArrayList<>(bmList);
        setupViews(type);
    }

    /**
     * Called on the main thread after a blur finishes; it clears the background panel so that the
     * blur result is the only selection.
     */
    final void notifyListener(BackgroundRes bgRes) {
        if (blurListener != null) {
            blurListener.onBlurReady(bgRes);
        }
        if (bgView != null) {
            bgView.clearSelection();
        }
    }

    @Nullable
    final BackgroundRes getBlurBgRes() {
        if (blurSource == null) {
            return null;
        }
        Bitmap bitmap;
        switch (blurType) {
            case 0: {
                // Scales strength 0..1 to a radius of up to 48. At 0.5 it gives r = 24; at 0.06 it
                // gives 2.88, which truncates to 2, so the source is returned unblurred (any
                // strength below 0.0625 does this).
                final float radius = 48 * blurStrength;
                int r = (int) radius;
                if (r > 2) {
                    // StackBlur reads from decode and writes into a mutable ARGB_8888 copy of it,
                    // so the two buffers are distinct.
                    Bitmap decode = BitmapTransforms.scaleToMinSide(blurSource, 300);
                    bitmap = decode.copy(Bitmap.Config.ARGB_8888, true);
                    StackBlur.blur(decode, bitmap, r);
                } else {
                    bitmap = blurSource;
                }
                break;
            }
            case 1: {
                // Cases 1 to 4 differ only in the filter class: each filter gets blurStrength
                // through a() and is applied to blurSource by a_2.a.
                jp.co.cyberagent.android.gpuimage.b.e filter = new jp.co.cyberagent.android.gpuimage.b.e();
                filter.a(blurStrength);
                bitmap = a_2.a(blurSource, filter);
                break;
            }
            case 2: {
                c filter = new c();
                filter.a(blurStrength);
                bitmap = a_2.a(blurSource, filter);
                break;
            }
            case 3: {
                d filter = new d();
                filter.a(blurStrength);
                bitmap = a_2.a(blurSource, filter);
                break;
            }
            case 4: {
                u filter = new u();
                filter.a(blurStrength);
                bitmap = a_2.a(blurSource, filter);
                break;
            }
            case 5: {
                // The glitch filter is built from text that e.a loads from the given asset path,
                // then receives the strength like the others.
                String scatterShader = e.a(getContext(), "file:///android_asset/glitch/glitch_scatter.data");
                b_2 glitchFilter = new b_2(scatterShader);
                glitchFilter.a(blurStrength);
                bitmap = a_2.a(blurSource, glitchFilter);
                break;

            }
            default:
                bitmap = null;
        }
        // A result object is returned even when the bitmap is null (the default case), so callers
        // get a non-null res whenever a source exists.
        BackgroundRes res = new BackgroundRes();
        res.setBitmap(bitmap);
        return res;
    }

    private void hideSeekBar() {
        if (sizeSeekBar.getVisibility() == VISIBLE) {
            // INVISIBLE rather than GONE keeps the seek bar's space in the layout.
            sizeSeekBar.setVisibility(INVISIBLE);
        }
    }

    private void openPhotoPicker() {
        ((Activity) context).startActivity(new Intent(context, PABlurPhotoPickerActivity.class));
    }

    /**
     * Returns strength and seek bar to the midpoint and shows the bar, since a new source or type
     * starts from the default.
     */
    private void resetBlur() {
        blurStrength = 0.5f;
        sizeSeekBar.setProgress(50);
        if (sizeSeekBar.getVisibility() == VISIBLE) {
            return;
        }
        sizeSeekBar.setVisibility(VISIBLE);
    }

    /**
     * Stores a new photo at index 0, then clears the list selection and hides the seek bar until
     * the user picks an item.
     */
    public void addBitmap(Bitmap bitmap) {
        if (!hasPhoto) {
            bitmaps.add(0, bitmap);
            hasPhoto = true;
        } else {
            bitmaps.set(0, bitmap);
        }
        blurAdapter.setSelectedIndex(-1);
        blurAdapter.notifyDataSetChanged();

        hideSeekBar();
    }

    public void loadFromUri(Uri data) {
        // Posted to the main looper so the seek bar is updated on the UI thread whatever thread
        // calls this method.
        new Handler(Looper.getMainLooper()).post(this::resetBlur);
        blurListener.onLoadStart();
        AsyncExecutors.executeNewThread(() -> {
            // Decode target is 720 on low-end devices and 1080 otherwise.
            int minSize = DeviceUtils.isLowEndDevice(getContext()) ? 720 : 1080;
            blurSource = BitmapDecoder.decodeUriScaled(context, data, minSize, true);
            BackgroundRes bgRes = getBlurBgRes();
            // onLoadEnd runs before the null check, so a failed decode still closes the loading
            // state; getBlurBgRes has already returned null in that case.
            blurListener.onLoadEnd();
            if (blurSource == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                notifyListener(bgRes);
                // The first photo grows the list, so the whole adapter is refreshed; after that
                // the photo replaces index 0 and is selected in place.
                if (!hasPhoto) {
                    bitmaps.add(0, blurSource);
                    blurAdapter.setSelectedIndex(0);
                    blurAdapter.notifyDataSetChanged();
                    hasPhoto = true;
                } else {
                    bitmaps.set(0, blurSource);
                    blurAdapter.select(0);
                }
            });

        });
    }

    public void setupViews(BgFuncView.BgType type) {
        findViewById(R.id.btn_add_photo).setOnClickListener(this);
        RecyclerView blurBitmapList = findViewById(R.id.blur_list);
        blurBitmapList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        blurAdapter = new BlurBitmapAdapter(getContext());
        blurAdapter.setBitmaps(bitmaps);
        blurBitmapList.setAdapter(blurAdapter);
        // Clicking an item makes its bitmap the source and recomputes the blur at default
        // strength; a null bitmap is ignored.
        blurAdapter.setOnItemClickListener(bitmap -> {
            blurSource = bitmap;
            if (blurSource == null) {
                return;
            }
            resetBlur();
            blurListener.onLoadStart();
            AsyncExecutors.executeNewThread(() -> {
                BackgroundRes bgRes = getBlurBgRes();
                blurListener.onLoadEnd();
                new Handler(Looper.getMainLooper()).post(() -> notifyListener(bgRes));
            });
        });
        sizeSeekBar = findViewById(R.id.seekbar_change_blur_size);
        // Square starts with the first bitmap selected as the source (so bitmaps must not be
        // empty), and the seek bar is shown after layout; other types start with no source and a
        // hidden bar.
        if (type == BgFuncView.BgType.SquareBgType) {
            blurSource = bitmaps.get(0);
            blurAdapter.setSelectedIndex(0);
            post(this::resetBlur);
        } else {
            hideSeekBar();
        }
        // Initial selection (0 for Square) for restoreSelection to fall back to.
        lastPosition = blurAdapter.getSelectedIndex();
        // adjust blur size
        sizeSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));

        // change blur type
        RecyclerView typeRecyclerView = findViewById(R.id.blur_type_list);
        if (typeRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) typeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BlurTypeAdapter blurTypeAdapter = new BlurTypeAdapter(getContext());
        typeRecyclerView.setAdapter(blurTypeAdapter);
        BlurTypeAdapter.BlurTypeSelectListener listener = new BlurTypeAdapter.BlurTypeSelectListener() {
            @Override
            public void onBlurTypeSelected(int type, int index) {
                // The type is stored even without a source, so the next blur uses it; in that case
                // the list is only recentred.
                blurType = type;
                if (blurSource == null) {
                    ScrollUtils.scrollToCenter(typeRecyclerView, blurTypeAdapter.getSelectedIndex());
                    return;
                }
                resetBlur();
                blurListener.onLoadStart();
                AsyncExecutors.executeNewThread(() -> {
                    BackgroundRes bgRes = getBlurBgRes();
                    blurListener.onLoadEnd();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        ScrollUtils.scrollToCenter(typeRecyclerView, blurTypeAdapter.getSelectedIndex());
                        notifyListener(bgRes);
                    });
                });
            }
        };
        blurTypeAdapter.setOnItemClickListener(listener);
    }

    /**
     * Reselects the remembered item without notifying the listener, and reuses its bitmap as the
     * source only when the index falls inside bitmaps; the seek bar is shown again.
     */
    public void restoreSelection() {
        int savePosition = lastPosition;
        if (blurAdapter != null && savePosition != -1 && savePosition != blurAdapter.getSelectedIndex()) {
            if (savePosition >= 0 && savePosition < bitmaps.size()) {
                blurSource = bitmaps.get(savePosition);
            }
            blurAdapter.selectIndex(savePosition, false);
            sizeSeekBar.setVisibility(VISIBLE);
        }
    }

    public void clearSelection() {
        // Set before the check, so calling this while nothing is selected sets lastPosition to -1
        // and makes restoreSelection do nothing.
        lastPosition = blurAdapter.getSelectedIndex();
        if (blurAdapter != null && blurAdapter.getSelectedIndex() != -1) {
            blurSource = null;
            blurAdapter.selectIndex(-1, false);
            hideSeekBar();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_blur;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with LocalBroadcastManager, so it only receives broadcasts sent through that
        // manager inside this app process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("android.pick.blur.image"));
    }

    @Override
    public void onClick(View v) {
        // The add-photo button is the only view this panel registers itself on.
        if (v.getId() == R.id.btn_add_photo) {
            openPhotoPicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    public void setBottomBgView(BgFuncView bgView) {
        this.bgView = bgView;
    }

    public void setOnFuncBlurViewListener(FuncBlurListener listener) {
        this.blurListener = listener;
    }

    public interface FuncBlurListener {
        void onLoadStart();

        void onBlurReady(BackgroundRes bgRes);

        void onLoadEnd();
    }
}
