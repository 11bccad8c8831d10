package com.soltador.lib.common.view.widget;

import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 默认平滑滚动器实现
 */

public final class DefaultSmoothScroller extends LinearSmoothScroller {

    /**
     * Only code in this package can create it. The base scroller reads the system display metrics.
     */
    protected DefaultSmoothScroller() {
        super(new ContextWrapper(null) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }
        });
    }
}
