/*
 * Builds a horizontal row of star ImageViews from attributes and maps touches along the row to a
 * star count. The constructor creates totalNumber children and paints them from selectedNumber.
 * onTouchEvent turns the finger's x into a score from 1 to totalNumber, and on a change it
 * repaints and calls the listener with the score as a float and the star total. When noSelect is
 * set, or the view is disabled, touches go to LinearLayout.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltador.lib.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Row of stars for giving a score: touching or sliding over the row selects the stars up to the
 * finger. The listener gets the new score and the number of stars.
 */
public class RatingBar extends LinearLayout {

    private final int totalNumber;
    private final int emptyStar;
    private final int selectedStar;
    private final int starWidth;
    private final int starHeight;
    private final boolean noSelect;
    private int selectedNumber;
    private Function2<? super Float, ? super Integer, Unit> onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        totalNumber = a.getInt(R.styleable.RatingBar_startTotalNumber, 5);
        selectedNumber = a.getInt(R.styleable.RatingBar_selectedNumber, 0);
        emptyStar = a.getResourceId(R.styleable.RatingBar_starEmptyRes, android.R.drawable.btn_star_big_off);
        selectedStar = a.getResourceId(R.styleable.RatingBar_starSelectedRes, android.R.drawable.btn_star_big_on);
        // The default is WRAP_CONTENT, so stars without a set size take their drawable's size.
        starWidth = a.getDimensionPixelSize(R.styleable.RatingBar_starWidth, LayoutParams.WRAP_CONTENT);
        starHeight = a.getDimensionPixelSize(R.styleable.RatingBar_starHeight, LayoutParams.WRAP_CONTENT);
        noSelect = a.getBoolean(R.styleable.RatingBar_noSelect, false);
        a.recycle();
        for (int i = 0; i < totalNumber; i++) {
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(starWidth, starHeight));
            addView(star);
        }
        showStars();
    }

    public void setOnRatingChangeListener(Function2<? super Float, ? super Integer, Unit> listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Zero stars is excluded because the clamp below would otherwise turn 0 into a score of 1.
        if (noSelect || !isEnabled() || totalNumber == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // ACTION_CANCEL and other actions fall through to super without changing the score.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = event.getX() - getPaddingLeft();
            // Example: content width 250, 5 stars, x 120 gives ceil(600 / 250) = ceil(2.4) = 3
            // stars.
            int number = width <= 0 ? 0 : (int) Math.ceil(x * totalNumber / width);
            // Touches left of the first star or at x 0 count as 1, and sliding past the end counts
            // as totalNumber.
            number = Math.max(1, Math.min(totalNumber, number));
            // The listener fires only on a change, so sliding within one star does not repeat it.
            if (number != selectedNumber) {
                selectedNumber = number;
                showStars();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.invoke((float) number, totalNumber);
                }
            }
            // Consuming ACTION_DOWN keeps the MOVE and UP events of the gesture coming here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * selectedNumber from attributes is not clamped: a value above totalNumber fills every star.
     */
    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < selectedNumber ? selectedStar : emptyStar);
        }
    }
}
