/*
 * Draws its text with a linear gradient instead of a flat color. The two colors and an optional
 * fake bold come from XML attributes in the constructor. The gradient runs from the top-left to
 * the bottom-right corner and is rebuilt in onLayout whenever the view's bounds change.
 */
package com.soltador.lib.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltador.lib.common.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GradientTextView extends AppCompatTextView {
    public int gradientStartColor;
    public int gradientEndColor;
    public boolean fakeBold;
    public Map<Integer, View> viewCache;


    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so attributes are read on every construction path.
     */
    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewCache = new LinkedHashMap<>();

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet set) {

        TypedArray ta = context.obtainStyledAttributes(set, R.styleable.GradientTextView);
        if (ta == null) {
            return;
        }
        fakeBold = ta.getBoolean(R.styleable.GradientTextView_gradient_bold, false);
        // Both colors default to opaque black, so a view without these attributes draws plain
        // black text.
        gradientStartColor = ta.getColor(R.styleable.GradientTextView_gradient_start_color, 0xFF000000);
        gradientEndColor = ta.getColor(R.styleable.GradientTextView_gradient_end_color, 0xFF000000);
        ta.recycle();

        // Bold is imitated on the Paint, so any typeface works without a bold variant.
        if (fakeBold) {
            getPaint().setFakeBoldText(true);
        }

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change, so layout passes that keep the same
        // size make no new object. For a 200×50 view the gradient runs from (0,0) to (200,50), and
        // CLAMP holds the end colors past those points.
        if (changed) {
            getPaint().setShader(new LinearGradient(
                    0, 0, getWidth(), getHeight(),
                    gradientStartColor, gradientEndColor,
                    Shader.TileMode.CLAMP));
        }
    }
}
