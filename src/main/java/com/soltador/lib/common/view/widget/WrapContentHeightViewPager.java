/*
 * Sizes the pager to contentView's measured height instead of the space a ViewPager would normally
 * take. Without contentView it measures as a plain ViewPager.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内容自适应高ViewPager
 */

public final class WrapContentHeightViewPager extends ViewPager {

    @NonNull public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public View contentView;

    public WrapContentHeightViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View contentView = this.contentView;
        if (contentView != null) {
            // An exact parent height becomes an upper bound so the content can be shorter; an
            // unspecified one is passed through as it is.
            contentView.measure(
                    widthMeasureSpec,
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? heightMeasureSpec
                            : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.AT_MOST)
            );

            // E.g. content measuring 600 with a minimum height of 0 fixes the pager at exactly
            // 600, even if the parent offered 2000.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(contentView.getMeasuredHeight(),getMinimumHeight()),MeasureSpec.EXACTLY
            );
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
