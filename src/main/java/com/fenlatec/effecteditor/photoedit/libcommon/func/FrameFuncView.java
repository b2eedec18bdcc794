/*
 * Shows the preset frames in a horizontal list. onViewCreated first has FrameProvider load the
 * frames, then builds the list adapter and registers this view for its clicks. A chosen frame, or
 * null for none, goes on to the OnFrameListener when one is set. A locked frame goes to bind
 * together with the adapter and the label "Frames".
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.FrameListAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.res.FrameItem;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.FrameProvider;

/**
 * Frame panel over the preset frames.
 */
public class FrameFuncView extends FuncView implements FrameListAdapter.OnFrameClickListener {
    private FrameListAdapter adapter;
    private OnFrameListener listener;

    public FrameFuncView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_frame;
    }

    @Override
    protected void onViewCreated() {
        // Called before the adapter is built, and the adapter is not handed any frames itself.
        FrameProvider.loadFrames();
        adapter = new FrameListAdapter(getContext());
        adapter.setOnFrameClickListener(this);
        RecyclerView list = findViewById(R.id.frame_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    //null for none
    @Override
    public void onFrameSelected(FrameItem item) {
        // With no listener set the choice is dropped; this view keeps no record of the selected
        // frame.
        if (listener != null) {
            listener.onFrameSelected(item);
        }
    }

    //A locked frame
    @Override
    public void onFrameCleared(FrameItem item) {
        bind(item, adapter, "Frames");
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.listener = listener;
    }

    public interface OnFrameListener {
        void onFrameSelected(FrameItem item);
    }
}
