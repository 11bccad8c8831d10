/*
 * Builds styled text with Android spans. highlight(String, List, int, Integer) is the core: it
 * puts size and colour spans on each occurrence of each part. The TextView highlight and buildSpan
 * wrap it with a single part. setStrikeText strikes only the first match. buildTextWithViews puts
 * each label view's bitmap, as a centred image, in front of a title. processLinks replaces each
 * URLSpan with one that draws no underline. The one-line methods at the end forward their
 * arguments unchanged.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Spannable text builders: parts of a text drawn in another size or colour or struck through,
 * label views drawn in front of a title, and links in a TextView.
 */
public final class SpanUtils {

    public static final SpanUtils INSTANCE = new SpanUtils();

    private SpanUtils() {
    }

    /** text with every occurrence of each part in textSize px (0 keeps the size) and textColor. */
    public static SpannableString highlight(String text, List<String> parts, int textSize, Integer textColor) {
        // A null text becomes empty, so the result is never null.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (parts == null) {
            return spannable;
        }
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // The search restarts for each part, so overlapping parts get both sets of spans. For
            // example, "¥19.90" with parts ["¥", "."] sizes 0..1 and 3..4.
            int start = spannable.toString().indexOf(part);
            while (start >= 0) {
                int end = start + part.length();
                // A size of 0 or less adds no size span, and a null colour adds no colour span.
                if (textSize > 0) {
                    spannable.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (textColor != null) {
                    spannable.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Resuming at end gives non-overlapping matches: "aa" in "aaa" matches only at
                // index 0.
                start = spannable.toString().indexOf(part, end);
            }
        }
        return spannable;
    }

    /** Sets text on textView with every occurrence of keyword in color. */
    public static void highlight(TextView textView, int color, String text, String keyword) {
        // Size 0 means only the colour is applied.
        textView.setText(highlight(text, Collections.singletonList(keyword), 0, color));
    }

    /** text with every occurrence of symbol in textSize px. */
    public static SpannableString buildSpan(int textSize, String text, String symbol) {
        // A null colour means only the size changes.
        return highlight(text, Collections.singletonList(symbol), textSize, null);
    }

    /** Sets text on textView with the first occurrence of part struck through. */
    public static void setStrikeText(TextView textView, String text, String part) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // A null or empty part strikes nothing.
        int start = TextUtils.isEmpty(part) ? -1 : spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new StrikethroughSpan(), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /** Each label view drawn as an image, each followed by a space, then title. */
    public static SpannableStringBuilder buildTextWithViews(List<?> views, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (views != null) {
            for (Object item : views) {
                // Each element must be a View; anything else throws ClassCastException.
                View view = (View) item;
                int start = builder.length();
                // This space is the character the image span covers; the second space separates it
                // from the next label or the title.
                builder.append(" ");
                // For example, two labels and "Java" give image, space, image, space, "Java", with
                // image spans at 0..1 and 2..3.
                builder.setSpan(new CenteredImageSpan(view.getContext(), ViewUtils.toBitmap(view)), start, start + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        builder.append(title == null ? "" : title);
        return builder;
    }

    /** Draws the links of textView's text without underline; taps still open them. */
    public static void processLinks(TextView textView) {
        // Works on a copy of the current text so spans can be swapped, then sets the copy back.
        Spannable spannable = new SpannableString(textView.getText());
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // The replacement keeps the URL, so taps behave as before; only the underline is
            // turned off, after the parent styling.
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    // The names callers use
    public static SpannableString getSizeSpan(int textSize, String text, String symbol) { return buildSpan(textSize, text, symbol); }
    public static SpannableString createSymbolSpan(int textSize, String text, String symbol) { return buildSpan(textSize, text, symbol); }
    public static SpannableString highlightText(int textSize, String text, String symbol) { return buildSpan(textSize, text, symbol); }
    public static SpannableString buildDiscountSpan(String text, List<String> parts, int textSize) { return highlight(text, parts, textSize, null); }
    /**
     * The int colour is boxed, so the colour span is always applied here.
     */
    public static SpannableString getHighlightText(String text, List<String> parts, int textSize, int textColor) { return highlight(text, parts, textSize, textColor); }
    public static SpannableString buildHighlightSpan(String text, List<String> parts, int textSize, int textColor) { return highlight(text, parts, textSize, textColor); }
    public static void highlightText(TextView textView, int color, String text, String keyword) { highlight(textView, color, text, keyword); }
    public static void setHighlightText(TextView textView, int color, String text, String keyword) { highlight(textView, color, text, keyword); }
    public static void setColoredText(TextView textView, int color, String text, String keyword) { highlight(textView, color, text, keyword); }
    public static void setSpanText(TextView textView, int color, String text, String keyword) { highlight(textView, color, text, keyword); }
    public static void setColorSpan(TextView textView, int color, String text, String keyword) { highlight(textView, color, text, keyword); }
    public static void setPriceText(TextView textView, String text, String part) { setStrikeText(textView, text, part); }
    public static void setStrikeThroughText(TextView textView, String text, String part) { setStrikeText(textView, text, part); }
    public static void applyStrikeText(TextView textView, String text, String part) { setStrikeText(textView, text, part); }
    public static SpannableStringBuilder buildLabelSpan(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder buildLabelText(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder appendLabels(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder buildContentSpan(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder build(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder getLabelSpanText(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder buildSpanned(List<?> views, String title) { return buildTextWithViews(views, title); }
    public static SpannableStringBuilder shadowLabelWidget(List<?> views, String title) { return buildTextWithViews(views, title); }
    /**
     * Forwards to processLinks, which replaces the TextView's text with the re-spanned copy.
     */
    public static void makeClickable(TextView textView) { processLinks(textView); }
}
