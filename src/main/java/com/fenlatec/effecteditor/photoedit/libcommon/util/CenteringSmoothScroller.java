package com.fenlatec.effecteditor.photoedit.libcommon.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

final class CenteringSmoothScroller extends LinearSmoothScroller {
    CenteringSmoothScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    // Moves the target so that its center lines up with the center of the box
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return duration;
    }

    final int duration;
}
