/*
 * Makes ViewPager work vertically in two ways. It swaps the touch axes before the base class sees
 * them, and it uses a page transformer that cancels the horizontal slide and moves pages along Y
 * instead.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 垂直ViewPager
 */
final public class VerticalViewPager extends ViewPager {

    public final float pageAlpha = 0.9f;

    @NonNull public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPageTransformer(false,new FadeSlideTransformer());
    }

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public final MotionEvent swapEventAxes(MotionEvent event){
        float width = getWidth();
        float height = getHeight();

        float y = event != null ? event.getY() : 0;
        float x = event != null ? event.getX() : 0;
        // Coordinates are scaled, not just swapped: in a 1080x1920 pager, a touch at (108, 1440)
        // becomes (810, 192).
        float swappedX = y / height * width;
        float swappedY = x / width * height;

        if (event != null) {
            event.setLocation(swappedX,swappedY);
        }

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapEventAxes(ev));
        // Swapping a second time restores the original coordinates, so children that still receive
        // this event see it unchanged.
        swapEventAxes(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapEventAxes(ev));
    }

    public final class FadeSlideTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position){
            // Alpha falls off with distance: position 0.25 gives 0.75, and pages at or beyond one
            // page away are hidden.
            view.setAlpha((position >= 0 && position <= 1) ? (1 - position) :
                    ((position > -1 && position < 0) ? (1 + position) : 0));

            //将position应用于translationX和translationY，
            // 以使其根据父容器的宽度和高度进行移动
            view.setTranslationX(-position * view.getWidth());
            // The negative X translation cancels the pager's horizontal offset; e.g. position 1
            // puts the next page one height below.
            view.setTranslationY(position * view.getHeight());
        }
    }
}
