/*
 * Shows the CollageLoader's templates as a horizontal scrolling list and passes template picks to
 * a caller-supplied listener through TemplateAdapter. The loader is stored before initViews
 * because the adapter is built from it there. setOnTemplateListener needs that adapter, which the
 * constructor always creates first.
 */
package com.fenlatec.effecteditor.photoedit.libcollage.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcollage.R;
import com.fenlatec.effecteditor.photoedit.libcollage.layout.CollageLoader;
import com.fenlatec.effecteditor.photoedit.libcollage.ui.adapter.TemplateAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.func.FuncView;

@SuppressLint("ViewConstructor")
public class TemplateListView extends FuncView {
    private TemplateAdapter adapter;

    private CollageLoader loader;

    public TemplateListView(@NonNull Context context, CollageLoader loader) {
        super(context);
        this.loader = loader;
        initViews();
    }

    private void initViews() {
        final RecyclerView recyclerView = findViewById(R.id.list_template);
        // Horizontal and not reversed, so templates run left to right in the adapter's order.
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateAdapter(getContext(), loader);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_collage_func_template;
    }

    public void setOnTemplateListener(TemplateAdapter.OnTemplateSelectedListener listener) {
        // Delegates to the adapter, which keeps only the most recently set listener.
        adapter.setOnTemplateSelectListener(listener);
    }
}
