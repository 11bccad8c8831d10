/*
 * An ImageSpan that centers its drawable vertically on the text's font box (ascent to descent)
 * instead of aligning it to the baseline. draw and getSize use the same offset, so the space
 * reserved for the line matches where the image is painted.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap bitmap) {
        super(context,bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        int fontHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        // Example: with ascent -30 and descent 10, fontHeight is 40; a 60px drawable gives transY
        // = -30 - 10 = -40. It then runs from 40 above the baseline to 20 below, centered on -10,
        // the middle of the font box.
        int transY = paint.getFontMetricsInt().ascent - (int) ((b.getBounds().height() - fontHeight) / 2.0F);
        // save and restore keep the translate from shifting whatever the canvas draws after this
        // span.
        canvas.save();
        canvas.translate(x, y + transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // fontMetricsInt is null when only the width is wanted. Otherwise the line's metrics are
        // widened to the drawable's span so a tall image is not clipped. The returned width is the
        // drawable's right bound.
        if (fontMetricsInt != null) {
            int fontHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
            int drHeight = this.getDrawable().getBounds().height();
            int drTop = paint.getFontMetricsInt().ascent - (int) ((drHeight - fontHeight) / 2.0F);
            fontMetricsInt.ascent = drTop;
            fontMetricsInt.top = drTop;
            fontMetricsInt.descent = drTop + drHeight;
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }

        return this.getDrawable().getBounds().right;
    }
}
