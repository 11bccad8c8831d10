/*
 * Span drawing its text in the paint's link color with no underline, despite extending
 * UnderlineSpan.
 */
package com.soltador.lib.common.ext;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class NoUnderlineSpan extends UnderlineSpan {
    /**
     * 隐藏下划线并更改颜色
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
