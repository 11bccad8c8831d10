/*
 * NestedScrollView that passes each scroll change to one optional callback with the new and old
 * horizontal and vertical offsets. Setting a listener replaces any earlier one.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MyListenerScrollView extends NestedScrollView {

    public Function4<? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> scrollListener;

    public MyListenerScrollView(Context context) {
        // Passing null attrs is meant for views created in code.
        this(context, null);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollListener(Function4<? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        scrollListener = listener;
    }

    /**
     * Despite its name, this replaces the current listener, so a second call drops the first.
     */
    public final void addScrollListener(Function4<? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener) {
        setScrollListener(listener);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reading the field once means the null check and the call use the same listener.
        Function4<? super Integer, ? super Integer, ? super Integer, ? super Integer, Unit> listener = this.scrollListener;
        if (listener != null) {
            listener.invoke(l, t, oldl, oldt);
        }
    }
}
