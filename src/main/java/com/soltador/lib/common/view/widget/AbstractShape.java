package com.soltador.lib.common.view.widget;

import android.view.View;

import callback.ViewFilter;

/**
 * Picks the section title rows of the city lists as sticky headers: their holders tag the row
 * view with true (city rows with false), and 5 is the title rows' view type.
 */
public class AbstractShape implements ViewFilter {

    private static final int TITLE_VIEW_TYPE = 5;

    @Override
    public boolean accept(View view) {
        return view != null && Boolean.TRUE.equals(view.getTag());
    }

    @Override
    public int getPriority() {
        return TITLE_VIEW_TYPE;
    }
}
