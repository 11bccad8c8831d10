package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text. Amounts come in yuan (callers divide fen by 100) and are written with a fixed
 * number of decimals, two unless told: 1990 / 100.0 gives "19.90". The sized forms write
 * "¥19.90" and draw the "¥" and the decimal part (".90") at the given text size in px.
 */
public final class PriceFormatter {

    public static final PriceFormatter INSTANCE = new PriceFormatter();
    public static final PriceFormatter instance = INSTANCE;

    private PriceFormatter() {
    }

    /** value with exactly {@code scale} decimals, rounded half up. */
    public static String formatDecimal(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double value) {
        return formatDecimal(value, 2);
    }

    /** "¥" + format(value), the "¥" and the decimals at textSize. */
    public static SpannableString format(double value, int textSize) {
        return formatSpannable("¥" + format(value), textSize);
    }

    /** text with its leading "¥" and its part from the last '.' on at textSize. */
    public static SpannableString formatSpannable(String text, int textSize) {
        SpannableString spannable = new SpannableString(text);
        if (text.startsWith("¥")) {
            spannable.setSpan(new AbsoluteSizeSpan(textSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = text.lastIndexOf('.');
        if (dot >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(textSize), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** text with the first occurrence of part at textSize. */
    public static SpannableString getSizeSpannable(String text, String part, int textSize) {
        SpannableString spannable = new SpannableString(text);
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(textSize), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static String formatCount(int count) {
        return CourseFormatter.INSTANCE.formatCount(count);
    }

    // The names callers use
    public static String formatPrice(double value) { return format(value); }
    public static String formatAmount(double value) { return format(value); }
    public static String formatFixed(double value, int scale) { return formatDecimal(value, scale); }
    public static String formatPriceDigits(double value, int scale) { return formatDecimal(value, scale); }
    public static String formatAmountDigits(double value, int scale) { return formatDecimal(value, scale); }
    public static SpannableString formatPrice(double value, int textSize) { return format(value, textSize); }
    public static SpannableString formatSpan(double value, int textSize) { return format(value, textSize); }
    public static SpannableString formatPriceSpan(double value, int textSize) { return format(value, textSize); }
    public static SpannableString formatSpanPrice(double value, int textSize) { return format(value, textSize); }
    public static SpannableString formatSpannablePrice(double value, int textSize) { return format(value, textSize); }
    public static SpannableString formatPriceSpannable(double value, int textSize) { return format(value, textSize); }
    public static SpannableString formatWithSize(double value, int textSize) { return format(value, textSize); }
    public static SpannableString buildSpannable(String text, int textSize) { return formatSpannable(text, textSize); }
    public static SpannableString formatSpan(String text, String part, int textSize) { return getSizeSpannable(text, part, textSize); }
}
