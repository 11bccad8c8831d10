/*
 * Wraps children into rows. onMeasure simulates the row breaks to work out its size, and onLayout
 * repeats the same break rule on the measured sizes to place each child. childSpacing goes between
 * neighbours in a row and rowSpacing between rows, and child margins come from MarginLayoutParams,
 * which the layout-params overrides ensure. A label mode adds click listeners that track one
 * checked index and restyle backgrounds and text colours. Children tagged Boolean.FALSE are left
 * out of checking and styling.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import com.soltador.lib.common.R;

import java.util.List;

import callback.ItemClickListener;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit
 * (labels, hot cities).
 */
public class FlowLayout extends ViewGroup {

    private int childSpacing;
    private int rowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0);
        // flChildSpacing wins, itemSpacing is read only as its fallback, and the spacing is 0 if
        // neither is set.
        childSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_flChildSpacing,
                a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0));
        // The same fallback applies to rows: flRowSpacing, then lineSpacing, then 0.
        rowSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_flRowSpacing,
                a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0));
        a.recycle();
    }

    /** Replaces the children with the given views. */
    public void setViews(List<? extends View> views) {
        // Clears the old children first, so a null list leaves the layout empty.
        removeAllViews();
        if (views != null) {
            for (View view : views) {
                addView(view);
            }
        }
    }

    // Label mode (spec pickers): one label is checked; a tap on a label whose tag is not false
    // checks it, and every tap is reported with the label's text and index.
    private int checkedBackgroundResId, normalBackgroundResId, checkedTextColor, normalTextColor;
    /**
     * -1 means no label is checked, so styleLabels gives every label the normal look.
     */
    private int checkPosition = -1;
    private ItemClickListener mOnLabelClickListener;

    public void setCheckedBackgroundResId(int resId) { checkedBackgroundResId = resId; }

    public void setNormalBackgroundResId(int resId) { normalBackgroundResId = resId; }

    public void setCheckedTextColor(int color) { checkedTextColor = color; }

    public void setNormalTextColor(int color) { normalTextColor = color; }

    public void setMOnLabelClickListener(ItemClickListener listener) { mOnLabelClickListener = listener; }

    public int getCheckPosition() { return checkPosition; }

    /**
     * There is no range check: a position matching no child leaves every label normal.
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
        styleLabels();
    }

    public void setItems(List<? extends View> views) { addViews(views); }

    public void addViews(List<? extends View> views) {
        setViews(views);
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            // Each listener captures the index its child had at this call, so children added or
            // moved later are not rewired.
            getChildAt(i).setOnClickListener(v -> {
                // A label tagged FALSE does not move the check, but its tap is still reported
                // below.
                if (!Boolean.FALSE.equals(v.getTag())) setCheckPosition(index);
                if (mOnLabelClickListener != null) {
                    // Children that are not TextViews are reported with null text.
                    mOnLabelClickListener.onItemClick(v instanceof TextView ? ((TextView) v).getText().toString() : null, index);
                }
            });
        }
        styleLabels();
    }

    private void styleLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (Boolean.FALSE.equals(child.getTag())) continue;
            boolean checked = i == checkPosition;
            int bg = checked ? checkedBackgroundResId : normalBackgroundResId;
            // A resource id of 0 means unset and leaves the child's current background.
            if (bg != 0) child.setBackgroundResource(bg);
            // Once either colour is set, both are used, so a colour left unset is applied as the
            // int 0.
            if (child instanceof TextView && (checkedTextColor != 0 || normalTextColor != 0)) {
                ((TextView) child).setTextColor(checked ? checkedTextColor : normalTextColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width never wraps, so every child goes on one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0, rowHeight = 0, usedWidth = 0, totalHeight = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full width spec, with no width counted as used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: row width 200, spacing 10, children 80, 80, 50. Needed grows 80, then 170,
            // then 230 > 200, so the third child starts a new row at width 50.
            int needed = rowEmpty ? w : rowWidth + childSpacing + w;
            // A child wider than the row still sits alone on an empty row and causes no extra
            // break.
            if (!rowEmpty && needed > maxRowWidth) {
                totalHeight += rowHeight + rowSpacing;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, h);
            }
            rowEmpty = false;
        }
        // The last row gets no trailing rowSpacing, and with no visible children the height is
        // only the padding.
        if (!rowEmpty) {
            totalHeight += rowHeight;
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right content edge in local coordinates. Breaks match onMeasure only when the final
        // width equals the measured width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Since x starts at paddingLeft, this is the same test as onMeasure's rowWidth +
            // spacing + w > maxRowWidth.
            if (!rowEmpty && x + childSpacing + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + rowSpacing;
                rowHeight = 0;
                rowEmpty = true;
            }
            if (!rowEmpty) {
                x += childSpacing;
            }
            // The child sits inside its margins, while x moves by the full width w, margins
            // included.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
            rowEmpty = false;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Rejecting other params makes addView convert them through generateLayoutParams, so the
     * MarginLayoutParams casts in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
