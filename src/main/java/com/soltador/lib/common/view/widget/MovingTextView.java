/*
 * A plain TextView that always reports itself as focused and adds no other behaviour.
 */
package com.soltador.lib.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint({"AppCompatCustomView"})
public final class MovingTextView extends TextView {

    public Map<Integer, View> viewCache;

    public MovingTextView(Context context) {
        this(context, null);
    }

    public MovingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // TextView scrolls a marquee only while it is focused or selected, so returning true keeps
    // such scrolling going without real focus.
    @Override
    public boolean isFocused() {
        return true;
    }

    public MovingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
    }

}
