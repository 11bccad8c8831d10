/*
 * Extends LMRecyclerView with a height cap. When maxHeight is positive, onMeasure swaps the height
 * spec for AT_MOST maxHeight, so the list grows with its items up to that height and scrolls past
 * it. The cap comes from XML at construction and can be changed later with setMaxHeight.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MaxHeightRecyclerView extends LMRecyclerView {
    /**
     * Any value <= 0 means no cap.
     */
    public int maxHeight = -1;

    public Map<Integer, View> viewCache;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Reads the maxHeight attribute declared for MaxHeightNestedScrollView, so both widgets
        // use the same XML attribute; if it is absent, the result is 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView, defStyle, 0);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            // For example, maxHeight 600 gives AT_MOST 600 whatever spec the parent passed.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }

    /**
     * requestLayout starts a new measure pass so the new cap takes effect; 0 or a negative value
     * lifts the cap.
     */
    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

}
