/*
 * Lists the effect catalog in a three-column grid; tapping a cell starts the photo picker for
 * EffectActivity with the tapped grid position as the effect index, which EffectActivity later
 * uses to index its own catalog list and its strip.
 */
package com.fenlatec.effecteditor.photoedit.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.R;
import com.fenlatec.effecteditor.photoedit.libcommon.ui.activity.BaseActivity;
import com.fenlatec.effecteditor.photoedit.libeffect.adapter.SelectorAdapter;
import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectCatalog;
import com.fenlatec.effecteditor.photoedit.libeffect.res.EffectItem;

/**
 * Grid of the effects; a pick opens the photo picker for the effect screen.
 */
public class EffectSelectorActivity extends BaseActivity implements SelectorAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_effect_selector);
        EffectCatalog catalog = new EffectCatalog();
        catalog.loadEffects();
        RecyclerView effectList = findViewById(R.id.effect_list);
        effectList.setLayoutManager(new GridLayoutManager(this, 3));
        SelectorAdapter adapter = new SelectorAdapter(this, catalog.getEffects());
        adapter.setOnItemClickListener(this);
        effectList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(EffectItem item, int pos) {
        // The grid position is taken as the catalog index, so the adapter's cells must match
        // catalog.getEffects() one to one, with no extra cells.
        EffectActivity.pickPhoto(this, pos);
    }
}
