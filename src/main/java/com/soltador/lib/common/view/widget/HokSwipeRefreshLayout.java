/*
 * Subclasses SwipeRefreshLayout without changing its behaviour: both constructors pass straight
 * through, the one-argument form with null attributes.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container.
 */
public class HokSwipeRefreshLayout extends SwipeRefreshLayout {

    public HokSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public HokSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
