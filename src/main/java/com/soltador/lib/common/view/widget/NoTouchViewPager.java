/*
 * A ViewPager whose swipe paging can be switched off with canScroll. While it is false, both touch
 * hooks return false without reaching the superclass, so the pager neither intercepts nor handles
 * drags. Page changes made from code are not affected by the flag.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NoTouchViewPager extends ViewPager {

    public boolean canScroll = true;

    public Map<Integer, View> viewCache;

    public NoTouchViewPager(Context context) {
        this(context, null);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so with canScroll false the superclass never sees the event and keeps
        // no drag state for it.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public final boolean getCanScroll() {
        return canScroll;
    }

    public final void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
