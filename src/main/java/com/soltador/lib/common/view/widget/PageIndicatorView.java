/*
 * A horizontal, centered row of ImageView indicators for pages. setSelectedPage gives the focus
 * image to the dot at the selected position and the normal image to every other dot. The
 * indicators list must be assigned before setSelectedPage is called, because it iterates the list
 * directly.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltador.lib.common.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DensityUtils;

public final class PageIndicatorView extends LinearLayout {

    public Context context;

    public int indicatorSize = 12;

    public ArrayList<ImageView> indicators;

    public Map<Integer, View> viewCache;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
        init(context);
    }


    public final void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Converts the 12 dp default to pixels through DensityUtils, so indicatorSize holds pixels
        // after construction.
        indicatorSize = DensityUtils.INSTANCE.dpToPx(context, indicatorSize);
    }


    public final void setSelectedPage(int selectedPosition) {
        for (int i = 0, size = indicators.size(); i < size; ++i) {
            // A position outside 0..size-1, such as -1, leaves every dot on the normal image.
            if (i == selectedPosition) {
                indicators.get(i).setImageResource(R.mipmap.ic_rv_indicator_focus);
            } else {
                indicators.get(i).setImageResource(R.mipmap.ic_rv_indicator_normal);
            }
        }
    }

}
