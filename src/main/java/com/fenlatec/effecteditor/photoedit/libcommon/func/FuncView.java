package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.AdapterMarker;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;

public abstract class FuncView extends FrameLayout {
    public FuncView(@NonNull Context context) {
        super(context);
        initView();
    }

    //Overriding this to implement your initialization logic.
    protected void onViewCreated() {}

    protected abstract int getLayoutId();

    //Initialize this view.
    private void initView() {
        final int layoutId = getLayoutId();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        //Initialize the listener for the confirm button internally, you don't need to worry about this.
        View confirm = findViewById(R.id.btn_confirm);
        if(confirm != null){
            confirm.setOnClickListener((view) -> {
                if(listener != null)
                    listener.onConfirm(this);
            });
        }

        //Now initialize your view.
        onViewCreated();
    }

    public void bind(BaseRes res, AdapterMarker marker, String oldTag) {
    }

    private OnConfirmListener listener;

    public void setOnFuncViewListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public void show() {
        animateIn(300);
    }

    //Simple slide in. Override this to customize your own animation.
    public void animateIn(long duration) {
        //Start position.
        setVisibility(View.INVISIBLE);
        //Post to obtain the measured height.
        post(() -> {
            //Initial value for the alpha.
            setAlpha(1);
            //Show animation.
            setTranslationY(getHeight());
            animate().cancel();
            animate().translationY(0).setDuration(duration).setListener(null).start();
            setVisibility(View.VISIBLE);
        });
    }


    public void hide() {
        animateOut(300);
    }


    //Simple fade out. Override this to customize your own animation.
    public void animateOut(long duration) {
        animate().translationY(getHeight()).alpha(0)
                .setDuration(duration).setListener(new FuncViewHideListener(this)).start();
    }

    public void onHidden() {
    }

    public void onShown() {
    }

    public interface OnConfirmListener {
        void onConfirm(FuncView view);
    }

}
