/*
 * Shows one picked photo on a PASquareView canvas, edits it through panels opened from the bottom
 * bar, and saves the result. onCreate builds the bar and decodes the first "photos" entry in the
 * background. showPhoto then sets the canvas, creates the panels and only after that attaches the
 * bar listener. Each panel's callbacks write straight into squareView. The save button exports the
 * canvas as a PNG into DCIM and reports back through this activity's SaveListener methods.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.func.AdjustView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.BgFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.BottomBarView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FilterPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FrameFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncBlurView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncBorderView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GraffitiFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.RatioFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.StickerFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ColorItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.GpuEffect;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ImageSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ProgressNotifier;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libsquare.core.PASquareView;
import com.fenlatec.effecteditor.photoedit.libsquare.ui.SquareEditView;
import com.fenlatec.effecteditor.photoedit.text.ui.PATextView;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.c.n;

/**
 * The picked photo on a square (or chosen ratio) canvas, edited through the bottom bar's panels and saved as a PNG.
 */
public class SquareActivity extends BaseActivity implements BottomBarView.OnItemClickListener,
        SquareEditView.SquareEditListener, AdjustView.AdjustListener, BitmapSaver.SaveListener {
    private PASquareView squareView;
    /**
     * Text overlay; it gets the canvas's sticker view each time the Text item is tapped.
     */
    private PATextView textView;
    private BottomBarView bottomBar;
    private SquareEditView editView;
    // in the bottom bar's order; the Text item after them opens the text editor
    private FuncView[] panels;
    /**
     * The open panel, or null when none is open. onItemClick keeps at most one panel shown.
     */
    private FuncView shownPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_square);
        squareView = findViewById(R.id.square_view);
        textView = findViewById(R.id.text_view);
        // An anonymous subclass supplies this screen's own bar layout and item container IDs.
        bottomBar = new BottomBarView(this) {
            @Override
            protected int getLayoutId() {
                return R.layout.abc_view_square_bottom_bar;
            }

            @Override
            protected int getBottomItemsContainerId() {
                return R.id.bottom_square_items_container;
            }
        };
        ((ViewGroup) findViewById(R.id.bottom_bar)).addView(bottomBar);

        ArrayList<PAMedia> photos = getIntent().getParcelableArrayListExtra("photos");
        // Only the first photo is used. A missing or empty list gives null, and showPhoto treats
        // that like a failed decode.
        PAMedia media = photos != null && !photos.isEmpty() ? photos.get(0) : null;
        // Decoding runs off the UI thread. The result is posted back to the main thread because
        // showPhoto touches views.
        AsyncExecutors.execute(() -> {
            Bitmap bitmap = media != null ? EffectActivity.decodePhoto(this, media) : null;
            AsyncExecutors.postToMain(() -> showPhoto(bitmap));
        });
    }

    private void showPhoto(Bitmap photo) {
        // A null bitmap, from no photo or a failed decode, shows a reselect tip and closes the
        // screen before any panel is built.
        if (photo == null) {
            Toast.makeText(this, R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        squareView.setSrc(photo);
        createPanels(photo);
        // The bar listener is set only after createPanels, because onItemClick reads panels.length
        // and needs the array built.
        bottomBar.setOnBottomBarListener(this);
        // Export and save run on the background executor. This activity is passed as the listener
        // for progress, success and error.
        findViewById(R.id.btn_save).setOnClickListener(v -> AsyncExecutors.execute(() -> ImageSaver.save(
                getApplicationContext(), squareView.exportBitmap(), ImageSaver.SaveDirectory.DCIM,
                Bitmap.CompressFormat.PNG, this)));
    }

    private void createPanels(Bitmap photo) {
        // editView is kept as a field so the ratio callback can tell it whether the canvas is in
        // original mode.
        editView = new SquareEditView(this);
        editView.setOnEditItemClickListener(this);
        RatioFuncView ratioView = new RatioFuncView(this);
        // After each new ratio, the edit panel is told whether the canvas is now in original mode.
        ratioView.setOnScaleListener(item -> {
            squareView.setScale(item.getRatio());
            editView.setOriginalMode(squareView.isOriginalMode());
        });
        BgFuncView bgView = new BgFuncView(this, BgFuncView.BgType.SquareBgType);
        bgView.setOnBgListener(squareView::setBgRes);
        // The blur panel gets the photo as its only source.
        FuncBlurView blurView = new FuncBlurView(this, Collections.singletonList(photo), BgFuncView.BgType.SquareBgType);
        blurView.setOnFuncBlurViewListener(new FuncBlurView.FuncBlurListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onBlurReady(BackgroundRes bgRes) {
                squareView.setBgRes(bgRes);
            }

            @Override
            public void onLoadEnd() {
            }
        });
        // The background and blur panels are linked to each other in both directions.
        bgView.setBottomBlurView(blurView);
        blurView.setBottomBgView(bgView);
        FuncBorderView borderView = new FuncBorderView(this);
        borderView.setOnFreeStyleFuncBorderViewListener(new FuncBorderView.FuncBorderListener() {
            @Override
            public void onBorderWidth(int width) {
                squareView.setBorderWidth(width);
            }

            @Override
            public void onBorderColor(ColorItem colorItem) {
                squareView.setBorderColor(colorItem.getColor());
            }
        });
        AdjustView adjustView = new AdjustView(this);
        adjustView.setOnAdjustListener(this);
        FilterPanel filterPanel = new FilterPanel(this);
        // Previews and intensity selections pass true and a plain selection passes false. The
        // intensity value itself is never forwarded to the canvas.
        filterPanel.setListener(new FilterPanel.Listener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // Touches on the filter panel go to the canvas's touch preview.
                squareView.handleTouchPreview(event);
            }

            @Override
            public void onFilterSelected(FilterRes filter) {
                squareView.setOpacityFilter(filter, false);
            }

            @Override
            public void onFilterSelected(FilterRes filter, int intensity) {
                squareView.setOpacityFilter(filter, true);
            }

            @Override
            public void onFilterPreview(FilterRes filter, int intensity) {
                squareView.setOpacityFilter(filter, true);
            }
        });
        GlitchPanel glitchPanel = new GlitchPanel(this);
        // This follows the filter panel's pattern: the intensity callbacks pass true, the plain
        // selection passes false, and the intensity number is dropped.
        glitchPanel.setListener(new GlitchPanel.Listener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                squareView.handleTouchPreview(event);
            }

            @Override
            public void onGlitchSelected(GpuEffect glitch) {
                squareView.setIntensityFilter(glitch, false);
            }

            @Override
            public void onGlitchSelected(GpuEffect glitch, int intensity) {
                squareView.setIntensityFilter(glitch, true);
            }

            @Override
            public void onGlitchPreview(GpuEffect glitch, int intensity) {
                squareView.setIntensityFilter(glitch, true);
            }
        });
        StickerFuncView stickerView = new StickerFuncView(this);
        // The chosen sticker's bitmap is loaded right inside the callback, with this activity as
        // context, before it is placed on the canvas.
        stickerView.setOnStickerListener(res -> squareView.setStickerBitmap(res.loadBitmap(this)));

        FrameFuncView frameView = new FrameFuncView(this);
        frameView.setOnFrameListener(item -> squareView.getFrameView().setFrameItem(item));
        // There are eleven panels here, so bar positions 0 to 10 map to them: 0 is ratio, 8 is the
        // edit panel and 10 is graffiti. Position 11, the Text item, has no panel.
        panels = new FuncView[]{ratioView, bgView, blurView, borderView, adjustView, filterPanel, glitchPanel,
                stickerView, editView, frameView, new GraffitiFuncView(this, squareView.getGraffitiView())};
        ViewGroup container = findViewById(R.id.func_container);
        for (FuncView panel : panels) {
            // Panels start invisible and stay in the container. Opening and closing them goes
            // through FuncView.show and hide.
            panel.setVisibility(View.INVISIBLE);
            container.addView(panel);
        }
    }

    // An item opens its panel (a second tap closes it); the Text item opens the text editor over the canvas
    @Override
    public void onItemClick(View view, int position) {
        // Positions past the array, e.g. 11 with eleven panels, give null, and null stands for the
        // Text item.
        FuncView panel = position < panels.length ? panels[position] : null;
        if (shownPanel != null) {
            shownPanel.hide();
        }
        // Trace with ratio open: tapping ratio again hides it and clears shownPanel, while tapping
        // bg hides ratio and shows bg. Tapping Text hides any open panel, leaves shownPanel null
        // and, since panel is null, adds text.
        shownPanel = panel == shownPanel ? null : panel;
        if (shownPanel != null) {
            shownPanel.show();
        } else if (panel == null) {
            // The text view gets the canvas's sticker view before each default text is added.
            textView.setStickerView(squareView.getStickerView());
            textView.addDefaultText();
        }
    }

    /**
     * Each SquareEditView callback below forwards one command to the canvas's edit layer.
     */
    @Override
    public void onCenterInside() {
        squareView.getEditCanvas().centerInside();
    }

    @Override
    public void onFull() {
        squareView.getEditCanvas().full();
    }

    @Override
    public void onMirror() {
        squareView.getEditCanvas().mirror();
    }

    @Override
    public void onFlip() {
        squareView.getEditCanvas().flip();
    }

    @Override
    public void onZoomIn() {
        squareView.getEditCanvas().zoomIn();
    }

    @Override
    public void onZoomOut() {
        squareView.getEditCanvas().zoomOut();
    }

    /**
     * The adjust panel's result and its needRendering flag are passed to squareView.setFilterGroup
     * unchanged.
     */
    @Override
    public void onAdjusted(n groupFilter, boolean needRendering) {
        squareView.setFilterGroup(groupFilter, needRendering);
    }

    @Override
    public void onContrastTouch(MotionEvent event) {
        squareView.handleTouchPreview(event);
    }

    @Override
    public void onProgress(int progress) {
        ProgressNotifier.notifyProgress(this, progress);
    }

    @Override
    public void onSaved(String savePath, Uri saveUri) {
        // savePath fills the format argument of the saved message, shown as a long toast.
        Toast.makeText(this, getString(R.string.square_saved_tip, savePath), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(this, R.string.save_image_error_tip, Toast.LENGTH_SHORT).show();
    }
}
