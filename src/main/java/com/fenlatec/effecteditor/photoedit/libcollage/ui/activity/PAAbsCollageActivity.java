/*
 * Edits a collage of the photos handed in by the picker. onCreate turns each picked media into a
 * collage source, and once the collage view is laid out, loadCollage builds the templates in the
 * background at the collage area's size. showCollage then applies the first template and builds
 * the panels. Bottom-bar taps index funcViews, and showFuncView keeps at most one panel open
 * through currentFunc, which the single-photo bar and the filter and glitch actions also switch.
 * The frame widths from the adjust panel are kept in innerWidth and outerWidth, so every newly
 * chosen template gets them.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcollage.core.view.PACollageView;
import com.fenlatec.effecteditor.photoedit.libcollage.layout.CollageLoader;
import com.fenlatec.effecteditor.photoedit.libcollage.parser.CollageTemplate;
import com.fenlatec.effecteditor.photoedit.libcollage.ui.CollageAdjustView;
import com.fenlatec.effecteditor.photoedit.libcollage.ui.PACollageBottomBarView;
import com.fenlatec.effecteditor.photoedit.libcollage.ui.TemplateListView;
import com.fenlatec.effecteditor.photoedit.libcollage.ui.adapter.TemplateAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.func.BgFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.BottomBarView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FilterPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FrameFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncBlurView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GlitchPanel;
import com.fenlatec.effecteditor.photoedit.libcommon.func.GraffitiFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.RatioFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.SingleEditFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.func.StickerFuncView;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.res.PACollageSource;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libcommon.util.AsyncExecutors;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMedia;
import com.fenlatec.effecteditor.photoedit.libselector.media.PAMediaImage;
import com.fenlatec.effecteditor.photoedit.text.ui.PATextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage editor: lays the picked photos (the PAMedia list extra "photos") out in a template, edits and saves the
 * collage. The bottom bar opens the panels in its item order; its last item adds a text.
 */
public abstract class PAAbsCollageActivity extends BaseActivity implements BottomBarView.OnItemClickListener,
        TemplateAdapter.OnTemplateSelectedListener, CollageAdjustView.CollageAdjustListener,
        PACollageView.AsyncTaskListener, PACollageView.BarVisibilityListener, PACollageView.SwapFinishListener,
        SingleEditFuncView.OnSingleEditListener, FuncBlurView.FuncBlurListener, PATextView.FinishEditListener {
    PACollageView collageView;
    View topBar;
    private PATextView textView;
    private View progressBar;
    private FrameLayout funcContainer;
    /**
     * Panels in bottom-bar order; null until showCollage builds it.
     */
    private FuncView[] funcViews;
    /**
     * The panel on screen, or null when none is.
     */
    private FuncView currentFunc;
    private SingleEditFuncView singleEditView;
    private FilterPanel filterPanel;
    private GlitchPanel glitchPanel;
    /**
     * Spacing between cells, set to CollageLoader.margin when the collage loads and then by the
     * adjust panel.
     */
    private int innerWidth;
    /**
     * Outer padding; stays 0 until the adjust panel changes it.
     */
    private int outerWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_collage);
        collageView = findViewById(R.id.collage_view);
        topBar = findViewById(R.id.top_bar);
        textView = findViewById(R.id.collage_text_view);
        textView.setFinishEditTextCall(this);
        progressBar = findViewById(R.id.progress_bar);
        funcContainer = findViewById(R.id.func_container);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            collageView.exportCollage(new CollageSaveListener(this));
        });

        List<PACollageSource> sources = new ArrayList<>();
        // The "photos" extra must be present and hold PAMediaImage items: a null list fails the
        // loop, and each item is cast to read its path.
        for (PAMedia media : getIntent().<PAMedia>getParcelableArrayListExtra("photos")) {
            sources.add(new PACollageSource(0, ((PAMediaImage) media).getPath(), media.getUri()));
        }
        // the templates take the size of the collage area, known once the view is laid out
        collageView.post(() -> loadCollage(sources));
    }

    private void loadCollage(List<PACollageSource> sources) {
        // The rect and icon size are read here on the UI thread; only the loader runs in the
        // background, and its result returns via runOnUiThread.
        Rect rect = collageView.getCollageRect();
        int iconSize = getResources().getDimensionPixelSize(R.dimen.collage_template_icon_size);
        progressBar.setVisibility(View.VISIBLE);
        AsyncExecutors.execute(() -> {
            // Templates are laid out for the collage's width and height, with square icons of the
            // dimension's size.
            CollageLoader loader = new CollageLoader(this, sources, rect.width(), rect.height(), iconSize, iconSize);
            loader.loadLayouts();
            runOnUiThread(() -> showCollage(loader));
        });
    }

    private void showCollage(CollageLoader loader) {
        progressBar.setVisibility(View.GONE);
        // An empty config list ends the screen with the reselect tip rather than applying a
        // template.
        if (loader.getConfigs().isEmpty()) {
            Toast.makeText(this, R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        innerWidth = CollageLoader.margin;
        collageView.setSrcBitmaps(loader.getBitmaps());
        collageView.setSrcFilterIconList(loader.getThumbnails());
        collageView.setSrcUris(loader.getUris());
        // The first config is the starting layout.
        collageView.setCollageRes(loader.getConfigs().get(0));
        collageView.setOnAsyncTaskListener(this);
        collageView.setOnSinglePhotoEditorBarVisibilityChangeListener(this);
        collageView.setOnSwapPhotoFinishListener(this);

        TemplateListView templateView = new TemplateListView(this, loader);
        templateView.setOnTemplateListener(this);
        CollageAdjustView adjustView = new CollageAdjustView(this);
        adjustView.setOnCollageAdjustListener(this);
        RatioFuncView ratioView = new RatioFuncView(this);
        ratioView.setOnScaleListener(ratio -> collageView.setScale(ratio.getRatio()));
        BgFuncView bgView = new BgFuncView(this, BgFuncView.BgType.CollageBgType);
        bgView.setOnBgListener(collageView::setBgRes);
        FuncBlurView blurView = new FuncBlurView(this, loader.getBitmaps(), BgFuncView.BgType.CollageBgType);
        blurView.setOnFuncBlurViewListener(this);
        bgView.setBottomBlurView(blurView);
        blurView.setBottomBgView(bgView);
        filterPanel = new FilterPanel(this);
        filterPanel.setListener(new CollageFilterCallback(this));
        glitchPanel = new GlitchPanel(this);
        glitchPanel.setListener(new CollageGlitchCallback(this));
        StickerFuncView stickerView = new StickerFuncView(this);
        stickerView.setOnStickerListener(res -> collageView.addSticker(res.loadBitmap(this)));
        singleEditView = new SingleEditFuncView(this, true);
        singleEditView.setOnSinglePhotoEditListener(this);
        FrameFuncView frameView = new FrameFuncView(this);
        frameView.setOnFrameListener(item -> collageView.getFrameView().setFrameItem(item));
        // This order must follow the bottom bar's items, since onItemClick uses the tapped
        // position as the index: 0 is the template list and 9 the graffiti panel.
        funcViews = new FuncView[]{templateView, adjustView, ratioView, bgView, blurView, filterPanel, glitchPanel,
                stickerView, frameView, new GraffitiFuncView(this, collageView.getGraffitiView())};
        PACollageBottomBarView bottomBar = findViewById(R.id.bottom_bar);
        // The listener is set last, after funcViews exists, because onItemClick reads that array
        // and would fail on earlier taps.
        bottomBar.setOnBottomBarListener(this);
    }

    // Shows the panel (null for none) in place of the one shown
    private void showFuncView(FuncView view) {
        // Asking for the open panel again does nothing, so it is not hidden and shown anew.
        if (view == currentFunc) {
            return;
        }
        if (currentFunc != null) {
            currentFunc.hide();
        }
        currentFunc = view;
        if (view != null) {
            // A panel is added to the container on its first showing only, pinned to the bottom at
            // its own height; after that it is just shown and hidden.
            if (view.getParent() == null) {
                funcContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            view.show();
        }
    }

    private void showProgress(boolean show) {
        // runOnUiThread runs the change at once on the UI thread and posts it from any other
        // thread, so the task and load callbacks may call this from either.
        runOnUiThread(() -> progressBar.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    // The path of the saved collage, null when it could not be saved
    public void showSaveResult(String path) {
        // Hides the progress the save button showed, whichever way the save ended.
        progressBar.setVisibility(View.GONE);
        if (path != null) {
            Toast.makeText(this, getString(R.string.collage_saved_tip, path), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.save_image_error_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        collageView.clearSelection();
        // Tapping the open panel's item closes it; with ten panels, position 10 or any higher one
        // closes the panels, hands the text view the collage's sticker view and adds a default
        // text.
        if (position < funcViews.length) {
            showFuncView(funcViews[position] == currentFunc ? null : funcViews[position]);
        } else {
            showFuncView(null);
            textView.setStickerView(collageView.getStickerView());
            textView.addDefaultText();
        }
    }

    @Override
    public void onTemplateSelected(CollageTemplate template) {
        Rect rect = collageView.getCollageRect();
        // The template is sized to the current collage area and given the kept frame widths, so
        // switching layouts keeps the adjust settings.
        template.setSize(rect.width(), rect.height());
        template.setPadding(outerWidth);
        template.setShapePadding(innerWidth);
        collageView.setCollageRes(template);
    }

    @Override
    public void onInnerFrameChanged(int value) {
        // Stored so that a later template starts with this spacing.
        innerWidth = value;
        collageView.setInnerWidth(value);
    }

    @Override
    public void onOuterFrameChanged(int value) {
        // Stored the same way for the outer padding.
        outerWidth = value;
        collageView.setOuterWidth(value);
    }

    @Override
    public void onTaskStarted(PACollageView view) {
        showProgress(true);
    }

    @Override
    public void onTaskFinished(PACollageView view) {
        showProgress(false);
    }

    @Override
    public void onLoadStart() {
        showProgress(true);
    }

    @Override
    public void onBlurReady(BackgroundRes bgRes) {
        collageView.setBgRes(bgRes);
    }

    @Override
    public void onLoadEnd() {
        showProgress(false);
    }

    @Override
    public void onBarShow() {
        // The single-edit panel follows the collage view's photo bar, replacing any open panel.
        showFuncView(singleEditView);
    }

    @Override
    public void onBarHide() {
        // Closes the single-edit panel only while it is still the open one, so a panel opened
        // meanwhile stays up.
        if (currentFunc == singleEditView) {
            showFuncView(null);
        }
    }

    // A swap is done
    @Override
    public void onSwapFinished(int from, int to) {
        singleEditView.hideSwapTip();
    }

    @Override
    public void onSwap() {
        collageView.setSwapMode(true);
    }

    @Override
    public void onRotateLeft() {
        // Rotate, mirror, flip, zoom, move and crop all act on the collage view's selected photo.
        collageView.rotateSelectedLeft();
    }

    @Override
    public void onRotateRight() {
        collageView.rotateSelectedRight();
    }

    @Override
    public void onMirror() {
        collageView.mirrorSelected();
    }

    @Override
    public void onFlip() {
        collageView.flipSelected();
    }

    @Override
    public void onZoomOut() {
        collageView.scaleSelectedDown();
    }

    @Override
    public void onZoomIn() {
        collageView.scaleSelectedUp();
    }

    @Override
    public void onTranslateLeft() {
        collageView.moveSelectedLeft();
    }

    @Override
    public void onTranslateRight() {
        collageView.moveSelectedRight();
    }

    @Override
    public void onTranslateTop() {
        collageView.moveSelectedUp();
    }

    @Override
    public void onTranslateBottom() {
        collageView.moveSelectedDown();
    }

    @Override
    public void onCrop() {
        collageView.cropSelected();
    }

    // Filter and glitch go to the selected photo
    @Override
    public void onFilter() {
        showFuncView(filterPanel);
    }

    @Override
    public void onGlitch() {
        showFuncView(glitchPanel);
    }

    @Override
    public void onClose() {
        // Drops the selection and closes any open panel.
        collageView.clearSelection();
        showFuncView(null);
    }

    // The text editor covers the collage: the top bar goes away meanwhile
    @Override
    public void onStarted() {
        // Fades the top bar out over 300 ms; the listener handles the end of the fade.
        topBar.animate().alpha(0).setDuration(300).setListener(new HideAnimatorListener(this)).start();
    }

    @Override
    public void onFinished() {
        // A fade still running is cancelled first, or it would keep lowering the alpha restored
        // next.
        topBar.animate().cancel();
        topBar.setAlpha(1);
        topBar.setVisibility(View.VISIBLE);
    }
}
