/*
 * Stops intercepting for the rest of a gesture once it moves mostly sideways beyond the touch
 * slop; otherwise it leaves interception to the base class.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

// SwipeRefreshLayout that leaves horizontal drags to nested ViewPagers
final public class VpSwipeRefreshLayout extends HokSwipeRefreshLayout {

    @NonNull
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // Density-scaled system touch slop, in pixels.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int touchSlop;
    public float downY, downX;
    /**
     * isDragging marks a gesture already given up as horizontal; it is reset on each down, up or
     * cancel.
     */
    public boolean isDragging;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the flag is set, every later move returns false without calling the base
                // class.
                if (isDragging) {
                    return false;
                }
                float currentY = ev.getY();
                float xDiff = Math.abs(ev.getX() - downX);
                float yDiff = Math.abs(currentY - downY);

                // With a slop of 24, a move of 30 px across and 10 down counts as horizontal; 30
                // across and 40 down goes to the base class.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
