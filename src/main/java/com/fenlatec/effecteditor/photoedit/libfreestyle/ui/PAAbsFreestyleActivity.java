/*
 * Freestyle photo editor screen that loads the picked photos off the main thread, applies the
 * first template config, then builds the bottom-bar panels that drive the canvas. Panels wait
 * hidden in one container and are kept in a map keyed by the bottom-bar item id that opens them.
 * The shownPanel field tracks the single visible panel, and togglePanel is its only writer. Canvas
 * selection callbacks open or close the single-photo action panel, whose buttons forward edits to
 * the selected photo. Saving exports the canvas bitmap and hands it to ImageSaver, which reports
 * back through the SaveListener callbacks.
 */
package com.fenlatec.effecteditor.photoedit.libfreestyle.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenlatec.effecteditor.photoedit.libcommon.func.BgFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.BottomBarView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FilterPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FrameFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncBlurView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncBorderView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GraffitiFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.ListenerDispatch;
import com.fenlatec.effecteditor.photoedit.libcommon.func.RatioFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.SingleEditFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.StickerFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ColorItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FilterRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.PACollageSource;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ImageSaver;
import com.fenlatec.effecteditor.photoedit.libcommon.util.ProgressNotifier;
import com.fenlatec.effecteditor.photoedit.libfreestyle.R;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.FreestyleView;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.PAFreestyleView;
import com.fenlatec.effecteditor.photoedit.libfreestyle.core.parser.FreestyleLoader;
import com.fenlatec.effecteditor.photoedit.text.ui.PATextView;

import java.util.List;

/**
 * Freestyle editor: the picked photos scattered by the template for their count, the panels of the bottom bar,
 * the single-photo actions for the selected photo, and saving.
 */
public abstract class PAAbsFreestyleActivity extends BaseActivity implements PAFreestyleView.AsyncTaskListener,
        PAFreestyleView.FreestyleSelectListener, BottomBarView.OnItemClickListener,
        SingleEditFuncView.OnSingleEditListener, FuncBorderView.FuncBorderListener, FuncBlurView.FuncBlurListener,
        PATextView.FinishEditListener, BitmapSaver.SaveListener {
    PAFreestyleView freestyleView;
    View topBar;
    private View loadingView;
    private ViewGroup funcContainer;
    private PATextView textView;
    private FreestyleLoader loader;
    private BottomBarView bottomBar;
    private SingleEditFuncView singleEditView;
    /**
     * Holds each panel under the bottom-bar item id that opens it. The single-photo panel is
     * stored under View.NO_ID, so onItemClick never finds it, and only the selection callbacks
     * reach it through togglePanel.
     */
    private final SparseArray<FuncView> panels = new SparseArray<>();
    /**
     * The one visible panel, or null when none is shown.
     */
    private FuncView shownPanel;
    private FilterPanel filterPanel;
    private GlitchPanel glitchPanel;

    // the picked photos the template places
    protected abstract List<PACollageSource> getSources();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_freestyle);
        freestyleView = findViewById(R.id.freestyle_view);
        topBar = findViewById(R.id.top_bar);
        loadingView = findViewById(R.id.view_loading);
        funcContainer = findViewById(R.id.func_container);
        textView = findViewById(R.id.text_view);
        textView.setFinishEditTextCall(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        // The shared bottom bar is given the freestyle layout and the id of the container that
        // holds its item views.
        bottomBar = new BottomBarView(this) {
            @Override
            protected int getLayoutId() {
                return R.layout.abc_view_freestyle_bottom_bar;
            }

            @Override
            protected int getBottomItemsContainerId() {
                return R.id.bottom_freestyle_items_container;
            }
        };
        ((ViewGroup) findViewById(R.id.bottom_bar)).addView(bottomBar);

        freestyleView.setOnAsyncTaskListener(this);
        freestyleView.setOnFreestyleSelectListener(this);
        // getSources is called during onCreate, so a subclass must have its sources ready by then.
        loadPhotos(getSources());
    }

    /**
     * Shows the loading view before the worker starts. The loader is built and its configs parsed
     * off the main thread, and only the finished loader is posted back to the main thread.
     */
    private void loadPhotos(List<PACollageSource> sources) {
        onAsyncTaskStarted(freestyleView);
        AsyncExecutors.execute(() -> {
            FreestyleLoader photos = new FreestyleLoader(getApplicationContext(), sources);
            photos.loadConfigs();
            AsyncExecutors.postToMain(() -> onPhotosLoaded(photos));
        });
    }

    /**
     * When no config was parsed, the screen shows a tip and closes, and no panels are built.
     * Otherwise the bottom-bar listener is attached last, so item clicks that arrive before the
     * panels exist never reach onItemClick.
     */
    private void onPhotosLoaded(FreestyleLoader photos) {
        onAsyncTaskFinished(freestyleView);
        if (photos.getConfigs().isEmpty()) {
            Toast.makeText(this, R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        loader = photos;
        freestyleView.setFreestyleBitmaps(loader.getBitmaps(), null);
        // The canvas starts with the first parsed config.
        freestyleView.setFreestyleRes(loader.getConfigs().get(0));
        createPanels();
        bottomBar.setOnBottomBarListener(this);
    }

    /**
     * Runs only after loading, because the blur panel needs the loader's thumbnails.
     */
    private void createPanels() {
        RatioFuncView ratioView = addPanel(new RatioFuncView(this), R.id.freestyle_ratio);
        ratioView.setOnScaleListener(item -> freestyleView.setRatio(item.getRatio()));
        BgFuncView bgView = addPanel(new BgFuncView(this, BgFuncView.BgType.FreestyleBgType), R.id.freestyle_bg);
        bgView.setOnBgListener(freestyleView::setBgRes);
        FuncBlurView blurView = addPanel(new FuncBlurView(this, loader.getThumbnails(),
                BgFuncView.BgType.FreestyleBgType), R.id.freestyle_blur);
        blurView.setOnFuncBlurViewListener(this);
        // The background and blur panels are given references to each other.
        bgView.setBottomBlurView(blurView);
        blurView.setBottomBgView(bgView);
        addPanel(new FuncBorderView(this), R.id.freestyle_border).setOnFreeStyleFuncBorderViewListener(this);
        addPanel(new FrameFuncView(this), R.id.freestyle_frame)
                .setOnFrameListener(item -> freestyleView.getFrameView().setFrameItem(item));
        filterPanel = addPanel(new FilterPanel(this), R.id.freestyle_filter);
        filterPanel.setListener(new FilterPanel.Listener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                freestyleView.dispatchTouch(event);
            }

            @Override
            public void onFilterSelected(FilterRes filter) {
                freestyleView.setFilterRes(filter);
            }

            @Override
            public void onFilterSelected(FilterRes filter, int intensity) {
                freestyleView.setFilterRes(filter);
            }

            @Override
            public void onFilterPreview(FilterRes filter, int intensity) {
                ListenerDispatch.onItemEvent(this, filter, intensity);
            }
        });
        glitchPanel = addPanel(new GlitchPanel(this), R.id.freestyle_glitch);
        glitchPanel.setListener(new FreestyleCallbackAdapter(this));
        addPanel(new StickerFuncView(this), R.id.freestyle_sticker)
                .setOnStickerListener(res -> freestyleView.setStickerImage(res.loadBitmap(this)));
        addPanel(new GraffitiFuncView(this, freestyleView.getGraffitiView()), R.id.freestyle_graffiti);
        // Stored under View.NO_ID, so it is opened only by photo selection and not by a bottom-bar
        // item.
        singleEditView = addPanel(new SingleEditFuncView(this, false), View.NO_ID);
        singleEditView.setOnSinglePhotoEditListener(this);
        // The crop button is hidden here, which is why onCrop does nothing.
        singleEditView.findViewById(R.id.btn_crop).setVisibility(View.GONE);
    }

    // a panel waits hidden in the container; the bottom bar item with the given id opens it
    private <T extends FuncView> T addPanel(T panel, int itemId) {
        panel.setVisibility(View.GONE);
        funcContainer.addView(panel);
        panels.put(itemId, panel);
        return panel;
    }

    // shows the panel in place of the one shown, or hides it when it is the one shown
    private void togglePanel(FuncView panel) {
        FuncView shown = shownPanel;
        if (shown != null) {
            shown.hide();
            shownPanel = null;
        }
        if (panel != null && panel != shown) {
            panel.show();
            shownPanel = panel;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        bottomBar.setItemViewSelected(view);
        // The text item has no panel: it closes any open panel and adds a default text on the
        // canvas's sticker layer.
        if (view.getId() == R.id.freestyle_text) {
            togglePanel(null);
            textView.setStickerView(freestyleView.getStickerView());
            textView.addDefaultText();
        } else {
            togglePanel(panels.get(view.getId()));
        }
    }

    /**
     * A null export is reported through onError, so the user sees the same tip as for a failed
     * write.
     */
    private void save() {
        Bitmap bitmap = freestyleView.exportBitmap();
        if (bitmap == null) {
            onError(null);
            return;
        }
        ImageSaver.save(getApplicationContext(), bitmap, ImageSaver.SaveDirectory.DCIM,
                Bitmap.CompressFormat.PNG, this);
    }

    @Override
    public void onProgress(int progress) {
        ProgressNotifier.notifyProgress(this, progress);
    }

    @Override
    public void onSaved(String savePath, Uri saveUri) {
        Toast.makeText(this, getString(R.string.freestyle_saved_tip, savePath), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(this, R.string.save_image_error_tip, Toast.LENGTH_SHORT).show();
    }

    // the canvas reports its filter work from a worker thread
    @Override
    public void onAsyncTaskStarted(PAFreestyleView v) {
        runOnUiThread(() -> loadingView.setVisibility(View.VISIBLE));
    }

    @Override
    public void onAsyncTaskFinished(PAFreestyleView v) {
        runOnUiThread(() -> loadingView.setVisibility(View.GONE));
    }

    @Override
    public void onFreestyleSelected(FreestyleView drawer) {
        // the single-photo actions, unless they or a panel for the selected photo are open
        if (shownPanel != singleEditView && shownPanel != filterPanel && shownPanel != glitchPanel) {
            togglePanel(singleEditView);
        }
    }

    @Override
    public void onFreestyleDeleted(FreestyleView drawer) {
        onSelectionCleared();
    }

    @Override
    public void onSelectionCleared() {
        if (shownPanel == singleEditView) {
            togglePanel(null);
        }
    }

    @Override
    public void onSwap() {
        // freestyle photos are not swapped: the panel has no swap button here
    }

    @Override
    public void onRotateLeft() {
        // Each rotate button turns the selected photo by a quarter turn: left passes -90 and right
        // passes 90.
        freestyleView.rotateSelected(-90);
    }

    @Override
    public void onRotateRight() {
        freestyleView.rotateSelected(90);
    }

    @Override
    public void onMirror() {
        freestyleView.mirrorSelected();
    }

    @Override
    public void onFlip() {
        freestyleView.flipSelected();
    }

    @Override
    public void onZoomOut() {
        freestyleView.shrinkSelected();
    }

    @Override
    public void onZoomIn() {
        freestyleView.enlargeSelected();
    }

    @Override
    public void onTranslateLeft() {
        freestyleView.moveLeft();
    }

    @Override
    public void onTranslateRight() {
        freestyleView.moveRight();
    }

    @Override
    public void onTranslateTop() {
        freestyleView.moveUp();
    }

    @Override
    public void onTranslateBottom() {
        freestyleView.moveDown();
    }

    @Override
    public void onCrop() {
        // freestyle photos are not cropped: the crop button is hidden
    }

    @Override
    public void onFilter() {
        togglePanel(filterPanel);
    }

    @Override
    public void onGlitch() {
        togglePanel(glitchPanel);
    }

    /**
     * The selection is cleared first, so the canvas no longer has a selected photo when the panel
     * closes.
     */
    @Override
    public void onClose() {
        freestyleView.clearSelection();
        togglePanel(null);
    }

    /**
     * The width is applied to the borders of all photos, not only the selected one.
     */
    @Override
    public void onBorderWidth(int width) {
        freestyleView.setAllLineWidth(width);
    }

    @Override
    public void onBorderColor(ColorItem colorItem) {
        freestyleView.setAllColor(colorItem.getColor());
    }

    @Override
    public void onLoadStart() {
        onAsyncTaskStarted(freestyleView);
    }

    /**
     * The blur result replaces the canvas background, just as a pick in the background panel does.
     */
    @Override
    public void onBlurReady(BackgroundRes bgRes) {
        freestyleView.setBgRes(bgRes);
    }

    @Override
    public void onLoadEnd() {
        onAsyncTaskFinished(freestyleView);
    }

    // the text editor covers the screen: the top bar slides away while it is open
    @Override
    public void onStarted() {
        topBar.animate().alpha(0).setDuration(300).setListener(new FreestyleHideAnimatorListener(this)).start();
    }

    @Override
    public void onFinished() {
        // The top bar is made visible before the fade-in starts. The listener is set to null
        // because a view's animator keeps its listener, and otherwise the hide listener would also
        // run when the fade-in ends.
        topBar.setVisibility(View.VISIBLE);
        topBar.animate().alpha(1).setDuration(300).setListener(null).start();
    }
}
