/*
 * A text view whose links respond to taps. Every constructor chains to the three-argument one,
 * which sets the movement method and makes the view clickable.
 */
package com.soltador.lib.common.view.widget.htmltextview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HtmlTextView extends AppCompatTextView {

    public Map<Integer, View> viewCache;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewCache = new LinkedHashMap<>();
        setMovementMethod(new ScrollingMovementMethod());
        // LinkMovementMethod sends taps on clickable spans in the text to their click handlers.
        setMovementMethod(LinkMovementMethod.getInstance());
        setClickable(true);
    }
}
