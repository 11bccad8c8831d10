/*
 * Smooth-scrolls a RecyclerView so that the target item ends up centred in the visible box.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * RecyclerView 平滑滚动到指定位置设计的一个特殊的 LinearSmoothScroller(线性平滑滚动器)
 * 实现了项目居中显示
 */

public final class CenterSmoothScroller extends LinearSmoothScroller {

    public float baseSpeed = 100f;

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Returns the gap between the box centre and the view centre and ignores snapPreference;
        // e.g. box 0..1000 and view 100..300 give 500 - 200 = 300.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    public float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, so a larger baseSpeed scrolls more slowly; at 400 dpi, 100/400 =
        // 0.25.
        return baseSpeed / displayMetrics.densityDpi;
    }

    public CenterSmoothScroller(Context context) {
        super(context);
    }
}
