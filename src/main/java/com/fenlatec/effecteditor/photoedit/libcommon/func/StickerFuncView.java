/*
 * Shows sticker groups from MaterialLoader as pages of a ViewPager, each page a five-column grid,
 * with a horizontal indicator list built from the same groups. The pager adapter, the page-change
 * listener, the indicator click listener and the sticker click listeners are all given this view,
 * so they share its stickers list, pager and indicatorAdapter. The constructor builds the pager
 * and indicator first and only then selects the requested group, because selectSticker reads both.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.StickerAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.StickerIndicatorAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialGroup;
import com.fenlatec.effecteditor.photoedit.libcommon.material.MaterialLoader;
import com.fenlatec.effecteditor.photoedit.libcommon.res.ImageRes;

import java.util.List;

public class StickerFuncView extends FuncView{
    /**
     * Group order here sets the page order and the index that selectSticker looks up.
     */
    List<MaterialGroup> stickers;
    ViewPager pager;
    StickerIndicatorAdapter indicatorAdapter;

    public StickerFuncView(@NonNull Context context) {
        // A null group makes selectSticker return at once, so the pager stays on its starting
        // page.
        this(context, null);
    }

    public StickerFuncView(@NonNull Context context, MaterialGroup group) {
        super(context);
        setup(group);
    }

    private void setup(MaterialGroup localSelectedSticker) {
        initPager();
        selectSticker(localSelectedSticker);
    }

    final View createPage(MaterialGroup group){
        // Inflated with attachToRoot false; the page is returned for the caller to add.
        View page = LayoutInflater.from(getContext()).inflate(R.layout.abc_item_pager, this, false);
        RecyclerView list = page.findViewById(R.id.content_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        StickerAdapter adapter = new StickerAdapter(getContext(), group);
        // Each page has its own StickerAdapter, and that page's click listener gets both this view
        // and that adapter.
        adapter.setOnStickerClickListener(new StickerClickListener(this, adapter));
        list.setAdapter(adapter);
        return page;
    }

    private void initPager() {
        stickers = MaterialLoader.getStickerGroups();
        pager = findViewById(R.id.pager_sticker);
        pager.setAdapter(new StickerPagerAdapter(this));
        pager.addOnPageChangeListener(new StickerPageChangeListener(this));
        initIndicator();
    }

    private void initIndicator() {
        RecyclerView indicator = findViewById(R.id.pager_indicator);
        indicator.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        indicatorAdapter = new StickerIndicatorAdapter(getContext(), stickers);
        indicator.setAdapter(indicatorAdapter);
        indicatorAdapter.setOnIndicatorClickListener(new IndicatorClickListener(this));
    }

    //Load previous selected sticker position and switch to the corresponding page.
    public void selectSticker(MaterialGroup localSelectedSticker) {
        if(localSelectedSticker == null)//nothing was picked.
            return;
        // Groups are compared by reference. Only when the current page shows a different group is
        // its index looked up, and the pager then jumps there without a smooth scroll.
        if(stickers.get(pager.getCurrentItem()) != localSelectedSticker) {
            int index = stickers.indexOf(localSelectedSticker);
            pager.setCurrentItem(index, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_sticker;
    }

    //=========================================
    //  Picked Listeners
    //=========================================

    OnStickerSelectedListener stickerListener;

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnStickerListener(OnStickerSelectedListener listener){
        this.stickerListener = listener;
    }

    //=========================================
    //  Picked Listeners
    //=========================================
    public interface OnStickerSelectedListener {
        void onStickerSelected(ImageRes res);
    }
}
