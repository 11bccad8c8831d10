package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.widget.NestedScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Nested scrolling parent that consumes positive vertical pre-scroll from its
 * children until its own scroll position reaches maxScrollY.
 */
public final class CoordinatorScrollview extends NestedScrollView implements NestedScrollingParent2 {
     public Map<Integer, View> viewCache;
     /**
      * Defaults to 0, so no pre-scroll is consumed until setMaxScrollY is called.
      */
     public int maxScrollY;

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Accepts every nested scroll on any axis and of any type, so every child scroll reaches
        // onNestedPreScroll.
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Only positive dy is taken. Negative dy is left entirely to the child.
        if (dy>0){
            if (getScrollY()<this.maxScrollY){
                int delta = Math.min(dy, this.maxScrollY - getScrollY());
                scrollBy(0,delta);
                // The distance up to maxScrollY is reported as consumed, even if scrollBy moved
                // less; the remainder is left to the child.
                consumed[1] = delta;
            }
        }
    }

    public CoordinatorScrollview(Context context) {
        super(context);
        viewCache = new LinkedHashMap<>();
    }

    public CoordinatorScrollview(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        viewCache = new LinkedHashMap<>();
    }

    public CoordinatorScrollview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
        viewCache = new LinkedHashMap<>();
    }


    public final void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

}
