/*
 * Static helpers that convert between date strings, epoch milliseconds and formatted text using
 * SimpleDateFormat in the default time zone. Parse helpers such as dateToTimestamp return 0 or
 * hand back their input when parsing fails, rather than throwing. Later methods build on earlier
 * ones: getDiffDay and parse go through dateToTimestamp, formatDate goes through formatTimestamp,
 * and the aliases at the end route to these.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();
    /**
     * A second name for the same object; both fields let callers reach the static methods through
     * an instance.
     */
    public static final DateUtils instance = INSTANCE;

    public static final ThreadLocal<SimpleDateFormat> formatThreadLocal = new ThreadLocal<>();

    /**
     * Returns epoch milliseconds in the default zone. It returns 0 when dateString is empty or
     * null, or when it doesn't match format, so 0 can't be told apart from an unreadable input.
     */
    public static long dateToTimestamp(String dateString, String format) {
        long timeStamp = 0;
        DebugLog.INSTANCE.logInfo("DateUtils", "dateToStamp-s = " + dateString);
        if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(dateString)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            try {
                Date date = simpleDateFormat.parse(dateString);
                timeStamp = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeStamp;
    }

    /**
     * month is 1-based, which is why 1 is subtracted for Calendar. Rolling DAY_OF_MONTH back from
     * day 1 wraps to the last day of the same month without changing the month. For example, month
     * 2 in a leap year gives 29.
     */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar ca = Calendar.getInstance();
        // 设置年份
        ca.set(Calendar.YEAR, year);
        // 设置月份
        ca.set(Calendar.MONTH, month - 1);
        // 设置日历中月份的第一天
        ca.set(Calendar.DAY_OF_MONTH, 1);
        // 获取日历中月份的最后一天
        ca.roll(Calendar.DAY_OF_MONTH, -1);
        return ca.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDiffDay(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate)) {
            return 0;
        }
        if (TextUtils.isEmpty(endDate)) {
            return 0;
        }

        DebugLog.INSTANCE.logInfo("DateUtils", "getDiffDay-startDate = " + startDate);
        DebugLog.INSTANCE.logInfo("DateUtils", "getDiffDay-endDate = " + endDate);

        long startStamp = dateToTimestamp(startDate, "yyyy.MM.dd");
        long endStamp = dateToTimestamp(endDate, "yyyy.MM.dd");

        long diff = endStamp - startStamp;
        // Integer division drops any partial day, and the +1 makes the count include both ends.
        // The same day gives 0 + 1 = 1; days one apart give 86,400,000 / 86,400,000 = 1, which
        // returns 2.
        long days = diff / (1000 * 60 * 60 * 24);

        DebugLog.INSTANCE.logInfo("DateUtils", "getDiffDay-days = " + days);
        return (int) days + 1;
    }

    /**
     * If formatting or parsing the current year fails, it returns a fixed fallback value.
     */
    public static int getCurrentYear() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
            String time = formatter.format(date);
            return Integer.parseInt(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 2021;
    }

    public static String getToday(String format) {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String today = simpleDateFormat.format(date);
        DebugLog.INSTANCE.logInfo("DateUtils", "getDateOfToday-today = " + today);
        return today;
    }

    /**
     * Today is formatted and parsed again with the caller's format, so the comparison works at
     * that format's precision. With "yyyy-MM-dd", an earlier time today doesn't count as before.
     * Any parse failure returns false.
     */
    public static boolean isDateBeforeToday(String mDate, String format) {
        String today = getToday(format);
        boolean result = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = simpleDateFormat.parse(mDate);
            Date tmpDate = simpleDateFormat.parse(today);
            if (date.getTime() < tmpDate.getTime()) {//之前
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static String formatDateTime(long mTime) {
        String time = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = new Date(mTime);
            time = format.format(d1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }

    /**
     * Returns null if the pattern is invalid, because the exception is caught.
     */
    public static String formatTimestamp(long mLong, String format) {
        String dateFormat = null;
        try {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            Date d1 = new Date(mLong);
            dateFormat = format1.format(d1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * Input must start in the "yyyy-MM-dd'T'HH:mm:ss" shape, read in the default zone. Text after
     * the seconds, such as a fraction or zone suffix, is not parsed, because parse(String) need
     * not consume the whole string. Empty input returns strDate, an empty format returns format,
     * and unreadable input returns strDate unchanged.
     */
    public static String convertDateFormat(String strDate, String format) {
        if (TextUtils.isEmpty(strDate)) {
            return strDate;
        }

        if (TextUtils.isEmpty(format)) {
            return format;
        }

        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = sdf1.parse(strDate);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strDate;
    }

    /** Days, hours, minutes and seconds left in a span of milliseconds. */
    public static final class Deadline {
        public final long day;
        public final long hour;
        public final long minute;
        public final long second;

        public Deadline(long day, long hour, long minute, long second) {
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }

    public static Deadline formatDeadline(long millis) {
        long seconds = millis / 1000;
        // Example: 90,061,000 ms is 90,061 s, which gives 1 day, 1 hour, 1 minute and 1 second.
        // Each field is the remainder left after the larger unit.
        return new Deadline(seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Reads strDate with fromFormat and writes it with toFormat. */
    public static String formatDate(String strDate, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(strDate)) {
            return strDate;
        }
        try {
            return formatTimestamp(new SimpleDateFormat(fromFormat).parse(strDate).getTime(), toFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            return strDate;
        }
    }

    /** Reads "yyyy-MM-dd HH:mm:ss"; 0 when empty or unreadable. */
    public static long parse(String dateString) {
        return dateToTimestamp(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    // The names callers use
    public static String format(long mLong, String format) { return formatTimestamp(mLong, format); }
    /**
     * These three names all go to convertDateFormat, so strDate must be in its 'T' input shape,
     * not in format.
     */
    public static String format(String strDate, String format) { return convertDateFormat(strDate, format); }
    public static String formatDate(String strDate, String format) { return convertDateFormat(strDate, format); }
    public static String parse(String strDate, String format) { return convertDateFormat(strDate, format); }
    public static boolean isExpired(String mDate, String format) { return isDateBeforeToday(mDate, format); }
    public static long parseWithPattern(String dateString, String format) { return dateToTimestamp(dateString, format); }
    public static long parseToMillis(String dateString, String format) { return dateToTimestamp(dateString, format); }
}
