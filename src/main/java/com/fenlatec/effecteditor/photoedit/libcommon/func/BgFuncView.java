/*
 * Runs a background-picker panel. It fills a horizontal list with the background groups from
 * MaterialLoader and a matching group indicator strip, preselects an item according to the BgType,
 * and passes each picked background to an OnBgListener. It works with a paired FuncBlurView:
 * picking a background clears the blur panel's selection, and clearSelection and initView let the
 * other side clear this panel and later restore its last choice. While the view is attached, a
 * local broadcast receiver is registered for images coming back from the gallery picker it opens.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.BgListAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.IndicatorAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.PABgPhotoPickerActivity;

import java.util.List;

@SuppressLint("ViewConstructor")
public class BgFuncView extends FuncView {

    /**
     * Created once so that the same instance can be registered in onAttachedToWindow and
     * unregistered in onDetachedFromWindow.
     */
    private final BroadcastReceiver receiver = new ImageReceiver(this);
    BgListAdapter bgAdapter;
    IndicatorAdapter indicatorAdapter;
    private OnBgListener listener;

    FuncBlurView blurView;

    /**
     * Adapter index that initView restores; -1 means there is nothing to restore.
     */
    private int savedPosition;

    public BgFuncView(@NonNull Context context, BgType bgType) {
        super(context);
        setupViews(bgType);
    }

    private void setupViews(BgType bgType) {
        List<MaterialGroup> groupList = MaterialLoader.getBgGroups();
        bgAdapter = new BgListAdapter(getContext(), groupList);
        indicatorAdapter = new IndicatorAdapter(getContext(), groupList);
        // Index 1 is hard-coded here and in the scroll below, so the group list needs at least two
        // groups or get(1) throws.
        indicatorAdapter.setSelectedIndex(1);

        // Posted so that the scroll runs after construction finishes and the list has its layout
        // manager and adapter.
        post(() -> bgAdapter.scrollToEffect(groupList.get(1)));

        RecyclerView bgList = findViewById(R.id.pager_bg);
        bgList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Square starts with no selection (-1), Collage with item 0, and Freestyle with item 1;
        // the index is set before the adapter is attached.
        if (bgType == BgType.SquareBgType) {
            bgAdapter.setSelectedIndexSilently(-1);
        } else if (bgType == BgType.CollageBgType) {
            bgAdapter.setSelectedIndexSilently(0);
        } else if (bgType == BgType.FreestyleBgType) {
            bgAdapter.setSelectedIndexSilently(1);
        }
        // Captures the initial choice so initView can bring it back; for Square this is -1, which
        // initView ignores.
        savedPosition = bgAdapter.getSelectedIndex();
        bgList.setAdapter(bgAdapter);
        bgAdapter.setListener(new AdapterListener(this));

        RecyclerView indicatorList = findViewById(R.id.pager_bg_indicator);
        // Turning off change animations stops rebinding the indicator on selection changes from
        // playing a cross-fade.
        if (indicatorList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) indicatorList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        indicatorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        indicatorList.setAdapter(indicatorAdapter);
        // Tapping an indicator only scrolls the background list to that group's items and does not
        // select a background.
        indicatorAdapter.setOnItemClickListener((indicator, position) -> bgAdapter.scrollToEffect(indicator));
        findViewById(R.id.btn_gallery).setOnClickListener(v -> openPicker());
    }

    // keeps the chosen item for initView() when the panel opens again
    void saveSelection() {
        savedPosition = bgAdapter.getSelectedIndex();
    }

    /**
     * Reports the background first, then clears the blur panel so that only one of the two panels
     * shows a selection.
     */
    void onBgSelected(BackgroundRes bgRes) {
        if (listener != null) {
            listener.onBgSelected(bgRes);
        }
        if (blurView != null) {
            blurView.clearSelection();
        }
    }

    private void openPicker() {
        Intent intent = new Intent(getContext(), PABgPhotoPickerActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onHidden() {
        // Rebinds every indicator when the panel is hidden.
        if (indicatorAdapter != null) {
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reselects the remembered item without notifying the listener. For example, if savedPosition
     * is 3 and nothing is selected, selectIndex(3, false) runs; if it is -1 or already selected,
     * nothing happens.
     */
    public void initView() {
        int savePosition = savedPosition;
        if (bgAdapter != null && savePosition != -1 && savePosition != bgAdapter.getSelectedIndex()) {
            bgAdapter.selectIndex(savePosition, false);
        }
    }

    public void clearSelection() {
        // Only acts when something is selected, so a second call cannot overwrite the saved index
        // with -1.
        if (bgAdapter != null && bgAdapter.getSelectedIndex() != -1) {
            //save reopen menu position
            savedPosition = bgAdapter.getSelectedIndex();
            // clear bg select
            bgAdapter.selectIndex(-1, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_bg;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with LocalBroadcastManager, so it only receives broadcasts sent through that
        // manager inside this app process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("android.pick.bg.image"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    public void setBottomBlurView(FuncBlurView blurView) {
        this.blurView = blurView;
    }

    public void setOnBgListener(OnBgListener listener) {
        this.listener = listener;
    }

    public enum BgType {
        SquareBgType,
        CollageBgType,
        FreestyleBgType,
    }

    public interface OnBgListener {
        void onBgSelected(BackgroundRes bgRes);
    }

}
