/*
 * Formats time spans and holds shared SimpleDateFormat patterns. Despite the parameter name
 * timeMs, the duration helpers take whole seconds; format converts milliseconds to seconds and
 * picks the layout.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class TimeFormatUtils {

    public static final TimeFormatUtils INSTANCE = new TimeFormatUtils();

    public static final DateFormat yesterdayTimeFormat = new SimpleDateFormat("昨天 HH:mm");
    public static final DateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static DateFormat slashDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    
    public static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static final DateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Example: 3725 seconds gives 62 total minutes, which is 1 hour and 2 minutes with 5 seconds
     * left, so "01:02:05".
     */
    public static String formatDurationHms(long timeMs) {
        long totalMinutes = timeMs / 60;
        int hours = (int) ((totalMinutes / 60));
        int minutes = (int) (totalMinutes % 60);
        int seconds = (int) (timeMs % 60);
        String duration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        return duration;
    }

    /**
     * Minutes aren't capped at 60, so 3725 seconds gives "62:05".
     */
    public static String formatDurationMs(long timeMs) {
        int minutes = (int) (timeMs / 60);
        int seconds = (int) (timeMs % 60);
        String duration = String.format("%02d:%02d", minutes, seconds);
        return duration;
    }

    /**
     * Returns whole hours followed by 小时, or an empty string under one hour.
     */
    public static String formatHours(long timeMs) {
        long hour = timeMs / 60 / 60;
        return hour > 0 ? hour + "小时" : "";
    }

    public static String formatMinutes(long timeMs) {
        long hour = timeMs / 60 / 60;
        long minute = (timeMs - hour * 60 * 60) / 60;
        // Uses the minutes left after whole hours. It gives "0分钟" only when the span is under an
        // hour, and an empty string for an exact number of hours.
        return minute > 0 ? minute + "分钟" : (hour < 1 ? "0分钟" : "");
    }

    /** A span in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String format(long timeMs) {
        long seconds = timeMs / 1000;
        // Example: 3,725,000 ms is 3725 seconds, which is 3600 or more, so the result is
        // "01:02:05".
        return seconds >= 3600 ? formatDurationHms(seconds) : formatDurationMs(seconds);
    }

    // The name callers use
    public static String formatDuration(long seconds) { return formatDurationMs(seconds); }

    public TimeFormatUtils() {
    }
}
