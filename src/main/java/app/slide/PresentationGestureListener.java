/*
 * Maps touch gestures on a Presentation view to calls on that view. The constructor registers this
 * listener for the view's touch events and makes the view long-clickable. Flings are split into
 * axis and sign and turned into z codes. Single taps inside the slide drawing rect also call z.
 * Scroll and double tap are passed to the base class and reported as handled.
 */
package app.slide;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.drarivel.lib.doc.office.pg.control.Presentation;

import app.control.PresentationHost;

import app.gesture.GestureListenerBase;

/**
 * 负责处理Android触屏事件,Fling、Scroll、Double Tap等。把事件映射到显示上。
 */
public class PresentationGestureListener extends GestureListenerBase {
    public Presentation presentation;

    public PresentationGestureListener(Presentation parent, PresentationHost presentationControl) {
        super(parent.getContext(), presentationControl);
        this.presentation = parent;
        parent.setOnTouchListener(this);
        parent.setLongClickable(true);
    }

    /**
     * When t() is false the fling is dropped without calling super. A fling slower than 400 on
     * both axes calls z with 3 and also skips super.
     */
    @Override
    public void onFling(int direction, int velocity) {
        if (!presentation.t()) {
            return;
        }
        else {
            if (Math.abs(velocity) < 400 && Math.abs(direction) < 400) {
                presentation.z((byte) 3);
                return;
            }
        }
        super.onFling(direction, velocity);
        int slideindex = presentation.getCurrentIndex();
        // The axis with the larger magnitude decides. For example, velocity -800 with direction
        // 100 is vertical and negative, so z gets 3; down gives 2, left 4 and right 5, but right
        // only when the current index is below the last slide.
        if (Math.abs(velocity) > Math.abs(direction))// 上下
        {
            if (velocity < 0 && slideindex >= 0)
            //上
            {
                presentation.z((byte) 3);
            } else if (velocity > 0 && slideindex <= (presentation.getRealSlideCount() - 1))
            //下
            {
                presentation.z((byte) 2);
            }
        } else //左右
        {
            if (direction < 0 && slideindex >= 0)
            // 左
            {
                presentation.z((byte) 4);
            } else if (direction > 0 && slideindex < (presentation.getRealSlideCount() - 1))
            //右
            {
                presentation.z((byte) 5);
            }
        }


    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        super.onDoubleTap(e);
        return true;

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        super.onScroll(e1, e2, distanceX, distanceY);

        return true;
    }

    /**
     * A z(3) call happens only when t() is true and the tap falls inside getSlideDrawingRect; the
     * method returns true either way.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        super.onSingleTapUp(e);
        if (e.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = presentation.getSlideDrawingRect();
            if (presentation.t() && rect.contains((int) e.getX(), (int) e.getY())) {
                presentation.z((byte) 3);
                return true;
            }

        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        return false;
    }
}
