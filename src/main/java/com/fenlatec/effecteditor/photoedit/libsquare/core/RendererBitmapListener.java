/*
 * Forwards each Bitmap delivered to a(Bitmap) to the PASquareView supplied at construction,
 * setting it as that view's base bitmap.
 */
package com.fenlatec.effecteditor.photoedit.libsquare.core;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.a.d;

public final class RendererBitmapListener implements d.a_2 {

    private final PASquareView view;

    /**
     * The target view is fixed for the listener's whole life.
     */
    public RendererBitmapListener(PASquareView view) {
        this.view = view;
    }

    @Override
    public void a() {
        // falls back to the listener's default handling
        jp.co.cyberagent.android.gpuimage.a.c.a(this);
    }

    @Override
    public final void a(Bitmap out) {
        view.setBaseBitmap(out);
    }
}
