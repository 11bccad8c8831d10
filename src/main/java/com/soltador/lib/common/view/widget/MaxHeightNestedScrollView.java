/*
 * A NestedScrollView whose height is capped by the maxHeight attribute. Content below the cap sets
 * the height, and taller content scrolls inside it. The cap is read once at construction and
 * applied in every measure pass.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MaxHeightNestedScrollView extends NestedScrollView {

    public int maxHeight = -1;

    public Map<Integer, View> viewCache;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, defStyle, 0);
        // A missing attribute gives 0, which the > 0 test below treats as no cap; the -1 initial
        // value is overwritten here.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            // This spec replaces the parent's height spec rather than combining with it. The view
            // may therefore take up to maxHeight even if the parent offered less or an exact size.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }
}
