package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view with anchor views (the sections of a detail page behind a row of tabs). It reports
 * which anchor's section is at the top, how far the user has scrolled through the current
 * section, and scrolls to an anchor on request. Anchor positions are measured from the anchor's
 * top minus the scroll offset (the height of whatever covers the top of the view).
 */
public class AnchorPointScrollView extends NestedScrollView {

    /** Listener under the names the course detail fragment uses. */
    public interface OnViewPointChangeListener {
        void onScrollChange(int oldScrollY, int scrollY, int position);

        /**
         * @param startValue horizontal progress (always 0 here)
         * @param endValue   progress through the current section, 0 to 1
         * @param position   index of the current anchor
         * @param duration   scroll position where the current section ends
         * @param animated   whether the content moved down the page
         */
        void onScrollProgress(float startValue, float endValue, int position, int duration, boolean animated);

        /** The anchor at the top changed. */
        void selectTab(int position, boolean smooth);
    }

    /** The same callbacks under the names the course detail activity uses. */
    public interface ScrollListener {
        void onScrollPositionChanged(float x, float y, int position, int endY, boolean to);

        void onViewPointChanged(int index, boolean isScrollDown);

        void onScrollChanged(int scrollX, int scrollY, int oldScrollY);
    }

    private View[] anchors = new View[0];
    private boolean fixBottom;
    private boolean showDebugLine;
    private int scrollOffset;
    private int currentIndex = -1;
    private int originalBottomPadding = -1;
    private OnViewPointChangeListener pointChangeListener;
    private ScrollListener scrollListener;
    private final Paint debugPaint = new Paint();

    public AnchorPointScrollView(Context context) {
        this(context, null);
    }

    public AnchorPointScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorPointScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        debugPaint.setColor(Color.RED);
        debugPaint.setStrokeWidth(2);
    }

    public void setAnchorViews(View[] views) {
        anchors = views == null ? new View[0] : views.clone();
        currentIndex = -1;
        requestLayout();
    }

    public void setViewPoints(View... views) {
        setAnchorViews(views);
    }

    /** Adds room below the content so that the last anchor can still reach the top. */
    public void setFixBottom(boolean fixBottom) {
        this.fixBottom = fixBottom;
        requestLayout();
    }

    public void setShowDebugLine(boolean showDebugLine) {
        this.showDebugLine = showDebugLine;
        setWillNotDraw(false);
        invalidate();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setOnViewPointChangeListener(OnViewPointChangeListener listener) {
        this.pointChangeListener = listener;
    }

    public void setOnViewPointChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void scrollToAnchor(int index) {
        if (index < 0 || index >= anchors.length || anchors[index] == null) {
            return;
        }
        smoothScrollTo(0, Math.max(0, anchorY(index)));
    }

    public void scrollToPoint(int index) {
        scrollToAnchor(index);
    }

    /** Scroll position at which the anchor reaches the offset line. */
    private int anchorY(int index) {
        View anchor = anchors[index];
        int top = 0;
        View view = anchor;
        while (view != null && view != this) {
            top += view.getTop();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return top - scrollOffset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (fixBottom && anchors.length > 0 && getChildCount() > 0 && anchors[anchors.length - 1] != null) {
            View content = getChildAt(0);
            if (originalBottomPadding < 0) {
                originalBottomPadding = content.getPaddingBottom();
            }
            int contentHeight = content.getHeight() - content.getPaddingBottom() + originalBottomPadding;
            int lastY = anchorY(anchors.length - 1);
            int needed = Math.max(0, lastY + getHeight() - contentHeight);
            int padding = originalBottomPadding + needed;
            if (content.getPaddingBottom() != padding) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), padding);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pointChangeListener != null) {
            pointChangeListener.onScrollChange(oldt, t, Math.max(currentIndex, 0));
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldt);
        }
        if (anchors.length == 0) {
            return;
        }
        int index = 0;
        for (int i = 0; i < anchors.length; i++) {
            if (anchors[i] != null && t >= anchorY(i)) {
                index = i;
            }
        }
        int start = anchorY(index);
        int end = index + 1 < anchors.length && anchors[index + 1] != null
                ? anchorY(index + 1)
                : getChildCount() > 0 ? getChildAt(0).getHeight() - getHeight() : start;
        float progress = end > start ? Math.min(1f, Math.max(0f, (float) (t - start) / (end - start))) : 1f;
        boolean down = t > oldt;
        if (pointChangeListener != null) {
            pointChangeListener.onScrollProgress(0f, progress, index, end, down);
        }
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(0f, progress, index, end, down);
        }
        if (index != currentIndex) {
            currentIndex = index;
            if (pointChangeListener != null) {
                pointChangeListener.selectTab(index, true);
            }
            if (scrollListener != null) {
                scrollListener.onViewPointChanged(index, down);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!showDebugLine) {
            return;
        }
        for (int i = 0; i < anchors.length; i++) {
            if (anchors[i] == null) continue;
            float y = anchorY(i) + scrollOffset;
            canvas.drawLine(0, y, getWidth(), y, debugPaint);
        }
        float line = getScrollY() + scrollOffset;
        canvas.drawLine(0, line, getWidth(), line, debugPaint);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        originalBottomPadding = -1;
    }
}
