package com.soltador.lib.common.view.widget;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 默认平滑滚动器实现
 */

public final class DefaultSmoothScroller extends LinearSmoothScroller {

    /**
     * Only code in this package can create it. No Context is given to the base scroller.
     */
    protected DefaultSmoothScroller() {
        super(null);
    }
}
