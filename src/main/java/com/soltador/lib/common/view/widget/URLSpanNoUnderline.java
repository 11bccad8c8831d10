/*
 * Keeps URLSpan's link color and click behavior but turns off the underline after the base class
 * has set it.
 */
package com.soltador.lib.common.view.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
