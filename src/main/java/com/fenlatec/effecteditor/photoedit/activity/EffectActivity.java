/*
 * Shows a picked photo's cut-out inside a chosen effect and saves the result. pickPhoto sends the
 * user through PhotoPickerActivity, which reopens this screen with the same extras plus the
 * "photos" list. onCreate then fills the effect strip and hands the first photo to loadPhoto,
 * which decodes and segments it off the main thread. showCutOut lays a CutOutBarView over the
 * screen, and its confirm callback puts the cut-out into the effect view. effectIndex is shared by
 * the strip, the dialog and the picker so that a re-pick keeps the chosen effect, and photo holds
 * the decoded picture for cropping at confirm.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ImageSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ProgressNotifier;
import com.fenlatec.effecteditor.photoedit.libeffect.adapter.EffectListAdapter;
import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectCatalog;
import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectItem;
import com.fenlatec.effecteditor.photoedit.libeffect.cutout.CutOutBarView;
import com.fenlatec.effecteditor.photoedit.libeffect.cutout.MaskBuilder;
import com.fenlatec.effecteditor.photoedit.libeffect.cutout.PACutOutTouchView;
import com.fenlatec.effecteditor.photoedit.libeffect.effect.PAEffectView;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;

import java.util.ArrayList;
import java.util.List;

import b.b.b.a.b.Segmenter;

/**
 * Cuts the person out of the picked photo and puts the cut-out into an effect.
 */
public class EffectActivity extends BaseActivity implements CutOutBarView.CutOutBarListener,
        EffectListAdapter.OnItemClickListener, BitmapSaver.SaveListener {
    /**
     * Intent extra with the catalog index of the effect; -1 selects the transparent cell and no
     * effect.
     */
    public static final String EXTRA_EFFECT_INDEX = "effect_index";
    /**
     * The size handed to BitmapDecoder.decodeUri for the picked photo.
     */
    private static final int PHOTO_SIZE = 1080;

    private ViewGroup rootView;
    private PAEffectView effectView;
    private CutOutBarView cutOutBar;
    private List<EffectItem> effects;
    private int effectIndex;
    /**
     * Decoded photo, set in showCutOut and cropped to the mask in onConfirm when the bar returns
     * no bitmap.
     */
    private Bitmap photo;

    // Opens the single picker; it starts the effect screen with the photo and this effect (-1 = transparent)
    static void pickPhoto(Activity activity, int effectIndex) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("target", EffectActivity.class.getName());
        intent.putExtra(EXTRA_EFFECT_INDEX, effectIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_effect);
        rootView = findViewById(R.id.effect_root);
        effectView = findViewById(R.id.effect_view);
        // Saves whatever the effect view currently renders as a PNG in DCIM; this activity gets
        // progress, success and failure through the SaveListener callbacks below.
        findViewById(R.id.btn_save).setOnClickListener(v -> ImageSaver.save(getApplicationContext(),
                effectView.getBitmap(), ImageSaver.SaveDirectory.DCIM, Bitmap.CompressFormat.PNG, this));

        EffectCatalog catalog = new EffectCatalog();
        catalog.loadEffects();
        effects = catalog.getEffects();
        effectIndex = getIntent().getIntExtra(EXTRA_EFFECT_INDEX, 0);
        RecyclerView effectList = findViewById(R.id.effect_list);
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        EffectListAdapter adapter = new EffectListAdapter(this, effects);
        adapter.setOnItemClickListener(this);
        effectList.setAdapter(adapter);
        // the strip has the "add photo" and "transparent" cells before the effects
        adapter.selectPosition(effectIndex + 2);
        effectList.scrollToPosition(effectIndex + 2);
        // A negative index maps to no effect, so the catalog list is never read at -1.
        effectView.setEffectRes(effectIndex >= 0 ? effects.get(effectIndex) : null);

        ArrayList<PAMedia> photos = getIntent().getParcelableArrayListExtra("photos");
        // A missing or empty list reaches loadPhoto as null, which ends in the reselect tip and
        // finish.
        loadPhoto(photos != null && !photos.isEmpty() ? photos.get(0) : null);
    }

    private void loadPhoto(PAMedia media) {
        AsyncExecutors.execute(() -> {
            Bitmap bitmap = media != null ? decodePhoto(this, media) : null;
            // The mask builder exists exactly when decoding succeeded; showCutOut relies on this,
            // since it reads the builder only after its null-bitmap check.
            MaskBuilder maskBuilder = bitmap != null ? new MaskBuilder(Segmenter.process(bitmap)) : null;
            if (maskBuilder != null) {
                maskBuilder.buildMask();
            }
            AsyncExecutors.postToMain(() -> showCutOut(bitmap, maskBuilder));
        });
    }

    static Bitmap decodePhoto(Context context, PAMedia media) {
        return BitmapDecoder.decodeUri(context, media.getUri(), PHOTO_SIZE);
    }

    private void showCutOut(Bitmap bitmap, MaskBuilder maskBuilder) {
        // The background work may finish after the user has left; touching views or showing
        // dialogs is then skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        photo = bitmap;
        // When the builder does not report the mask opaque, the dialog is shown instead of the
        // cut-out bar; photo is still kept.
        if (!maskBuilder.isOpaque()) {
            showNoBodyDialog();
            return;
        }
        cutOutBar = new CutOutBarView(this);
        // The bar is added over the whole root view at full size, covering the effect screen.
        rootView.addView(cutOutBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cutOutBar.setBitmap(photo);
        cutOutBar.setMaskBitmap(maskBuilder.getBitmap());
        cutOutBar.setOnCutOutBarListener(this);
        cutOutBar.animateIn(this);
    }

    private void showNoBodyDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.abc_dialog_cutout_no_body);
        dialog.findViewById(R.id.btn_choose_photo).setOnClickListener(v -> {
            dialog.dismiss();
            // Restarts the picker with the current effect and closes this screen, so the new photo
            // arrives in a fresh instance.
            pickPhoto(this, effectIndex);
            finish();
        });
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    @Override
    public void onConfirm(boolean changed, Bitmap bitmap, Bitmap maskBitmap) {
        // The bar's own bitmap wins; when it is null, the stored photo is cropped to the returned
        // mask.
        Bitmap cutOut = bitmap != null ? bitmap : PACutOutTouchView.cropToMask(photo, maskBitmap);
        cutOutBar.animateOut(this);
        effectView.setBitmap(cutOut);
    }

    @Override
    public void onCancel() {
        cutOutBar.animateOut(this);
        finish();
    }

    @Override
    public void onItemClick(int pos, EffectItem item) {
        // Position 0 is the add-photo cell; position 1 gives effectIndex -1, the transparent cell,
        // and position 5, for example, gives effect 3.
        if (pos == 0) {
            pickPhoto(this, effectIndex);
            finish();
        } else {
            effectIndex = pos - 2;
            effectView.setEffectRes(item);
        }
    }

    @Override
    public void onProgress(int progress) {
        ProgressNotifier.notifyProgress(this, progress);
    }

    @Override
    public void onSaved(String savePath, Uri saveUri) {
        Toast.makeText(this, getString(R.string.effect_saved_tip, savePath), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(this, R.string.save_image_error_tip, Toast.LENGTH_SHORT).show();
    }
}
