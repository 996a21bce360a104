/*
 * Static helpers that turn millisecond timestamps and elapsed spans into display text, parse and
 * re-pattern date strings, and test whether a date falls in the current day, week or month. Most
 * formatting and parsing pins SimpleDateFormat to the fixed GMT+8 zone with Locale.CHINA, so the
 * text does not follow the device zone. getChineseWeekday and the month and year arithmetic use
 * the device's default Calendar instead. Each call builds its own formatter, so no formatter state
 * is shared between calls or threads. Helpers with a try block print or drop the exception and
 * return an empty string or 0, except reformatDate, which returns its input. The last group
 * forwards to these helpers under other names.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * A fixed offset of eight hours with no daylight saving. formatElapsedTime,
     * isSameFormattedAsNow and isSameWeek read this constant, while the later methods repeat the
     * same literal.
     */
    public static final String TIME_ZONE_ID = "GMT+8";

    public static String formatElapsedTime(long elapsedTime) {
        // Any span under one second, including zero and negative values, reports one second.
        if (elapsedTime < 1000) {
            return "00:01";
        }

        String format = "mm:ss";

        // Treating the span as an instant works because GMT+8 is a whole-hour offset, which leaves
        // minutes and seconds alone: 125,000 ms gives 02:05. Hours are dropped, so 3,725,000 ms
        // also gives 02:05.
        Date date = new Date(elapsedTime);
        DateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_ID));

        return formatter.format(date);
    }

    public static boolean isSameMonth(Date dateToCheck) {
        return isSameFormattedAsNow(dateToCheck, "yyyy-MM");
    }

    /**
     * Tests a date against the current moment by rendering both through the same GMT+8 pattern and
     * comparing the text. The pattern sets the granularity: yyyy-MM matches anywhere in the
     * current month, and fields left out of the pattern are ignored.
     */
    public static boolean isSameFormattedAsNow(Date dateToCheck, String format) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        TimeZone tz = TimeZone.getTimeZone(TIME_ZONE_ID);
        formatter.setTimeZone(tz);

        String currentTime = formatter.format(new Date());
        String dateToCheckString = formatter.format(dateToCheck);

        return dateToCheckString.equals(currentTime);
    }

    public static boolean isSameWeek(Date dateToCheck) {
        // The calendar starts at the current moment, so the current week has to be read before
        // setTime replaces it with dateToCheck.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE_ID), Locale.CHINA);
        int currentWeekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(dateToCheck);
        int weekOfYearToCheck = calendar.get(Calendar.WEEK_OF_YEAR);

        // Only the week numbers are compared, and the year field is never read.
        return weekOfYearToCheck == currentWeekOfYear;
    }

    public static boolean isSameDay(Date dateToCheck) {
        return isSameFormattedAsNow(dateToCheck, "yyyy-MM-dd");
    }

    /**
     * This field is public and not final, so any caller can reassign the shared pattern.
     */
    public static String defaultDateFormat = "MM-dd HH:mm";

    /**
     * 日期解析为时间戳，格式固定为北京时间东八区
     *
     * @param date
     * @param formatStr
     * @return
     */
    public static String parseDateToTimestamp(String date, String formatStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // The result is the epoch milliseconds written in decimal. A text that does not match
            // the pattern, or an invalid pattern, lands in the catch and yields an empty string.
            long timeStamp = format.parse(date).getTime();
            return String.valueOf(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int daysBetween(long start, long end) {
        // Integer division truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1.
        // The divisor, 86,400,000, fits in an int.
        int days = (int) ((end - start) / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * 格式化n月前日期,格式为东八区时间
     *
     * @param timeSecond
     * @param month
     * @param formatStr
     * @return
     */
    public static String formatDateMonthsBefore(long timeSecond, int
            month, String formatStr) {
        try {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date(timeSecond));
            // new Date reads timeSecond as milliseconds. The month is subtracted in the device's
            // default zone and calendar before the result is formatted in GMT+8. Calendar.add
            // clamps the day, so the 31st minus one month lands on the 30th when that month has 30
            // days, and a negative month moves forward.
            currentDate.add(Calendar.MONTH, -month);
            SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String dateStr = format.format(currentDate.getTime());
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化n年前日期，格式为北京时间东八区
     *
     * @param timeSecond
     * @param year
     * @param formatStr
     * @return
     */
    public static String formatDateYearsBefore(long timeSecond, int year,
                                               String formatStr) {
        try {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date(timeSecond));
            // As in the month variant, the year shift runs in the device's default zone, and a
            // leap day moved into a non-leap year clamps to the 28th.
            currentDate.add(Calendar.YEAR, -year);
            SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String dateStr = format.format(currentDate.getTime());
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatRelativeTime(long milliSecond) {
        try {
            // milliSecond is an elapsed span, split into whole days and then the remaining hours,
            // minutes and seconds. For example, 5,430,000 ms gives 0 days, 1 hour, 30 minutes and
            // 30 seconds.
            int day = (int) (milliSecond / (1000 * 60 * 60 * 24));
            int hour = (int) (milliSecond / (1000 * 60 * 60) - day * 24);
            int minute = (int) ((milliSecond / (1000 * 60)) - (day * 60 * 24) - (hour * 60));
            int second = (int) ((milliSecond / 1000) - (day * 24 * 60 * 60) - ((hour * 60 * 60)) - (minute * 60));

            // The largest nonzero unit wins, so that example yields the hour count. Below one
            // minute, 30 seconds or more shows the seconds. Anything less, including any negative
            // span, falls to the final literal.
            if (day > 0) {
                return day + "天前";
            } else if (hour > 0) {
                return hour + "小时前";
            } else if (minute > 0) {
                return minute + "分钟前";
            } else if (second >= 30) {
                return second + "秒前";
            } else {
                return "刚刚";
            }

        } catch (Exception e) {
        }
        return "";
    }

    public static int hoursBetween(long startTime, long endTime) {
        long times = endTime - startTime;
        // Truncates toward zero, so 90 minutes gives 1.
        return (int) ((times) / (1000 * 60 * 60));
    }

    public static String formatMillis(long millis, String formatStr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // DateFormat.format accepts a Number and reads it as epoch milliseconds. An invalid
            // pattern makes the constructor throw, and the result is then an empty string.
            return formatter.format(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将时间字串解析为毫秒数
     *
     * @param date
     * @param format
     * @return
     */
    public static long parseMillis(String date, String format) {
        // Empty or null text and a failed parse both return 0.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date d = dateFormat.parse(date);
            if (d != null) {
                return d.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将时间格式化为另一种格式
     *
     * @param date
     * @param fromFormat
     * @param toFormat
     * @return
     */
    public static String reformatDate(String date, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat(toFormat, Locale.CHINA);
            sdf2.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            SimpleDateFormat sdf1 = new SimpleDateFormat(fromFormat, Locale.CHINA);
            sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Both formatters use GMT+8, so the wall-clock fields carry from the source pattern to
            // the target unchanged. Empty input returns an empty string, while a parse failure
            // returns the input as it was.
            Date date1 = sdf1.parse(date);
            if (date1 != null) {
                return sdf2.format(date1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatRelativeTimeOrDate(long milliSecond, long timestamp) {
        try {
            // Uses the same breakdown as formatRelativeTime. A span of a day or more shows
            // timestamp, which is a separate instant, as month and day in GMT+8 instead of a day
            // count.
            int day = (int) (milliSecond / (1000 * 60 * 60 * 24));
            int hour = (int) (milliSecond / (1000 * 60 * 60) - day * 24);
            int minute = (int) ((milliSecond / (1000 * 60)) - (day * 60 * 24) - (hour * 60));
            int second = (int) ((milliSecond / 1000) - (day * 24 * 60 * 60) - ((hour * 60 * 60)) - (minute * 60));

            if (day > 0) {
                return formatMillis(timestamp, "MM月dd日");
            } else if (hour > 0) {
                return hour + "小时前";
            } else if (minute > 0) {
                return minute + "分钟前";
            } else if (second >= 30) {
                return second + "秒前";
            } else {
                return "刚刚";
            }

        } catch (Exception e) {
        }
        return "";
    }

    public static String formatDuration(long milliSecond) {
        try {
            // Hours are neither wrapped at 24 nor padded: 3,725,000 ms gives 1:02:05 and
            // 90,000,000 ms gives 25:00:00. Minutes and seconds are zero-padded to two digits.
            int hour = (int) (milliSecond / (1000 * 60 * 60));
            int minute = (int) ((milliSecond / (1000 * 60)) - (hour * 60));
            int second = (int) ((milliSecond / 1000) - (hour * 60 * 60) - (minute * 60));

            StringBuilder sb = new StringBuilder();
            sb.append(hour);
            sb.append(":");
            if (minute < 10) {
                sb.append("0");
            }
            sb.append(minute);
            sb.append(":");

            if (second < 10) {
                sb.append("0");
            }
            sb.append(second);
            return sb.toString();

        } catch (Exception e) {
        }
        return "";
    }

    public static String formatMinutesSeconds(long milliSecond, String format) {
        try {
            // There is no hour unit, so minutes keep counting: 3,725,000 ms gives minutes 62 and
            // seconds 05.
            int minute = (int) ((milliSecond / (1000 * 60)));
            int second = (int) ((milliSecond / 1000) - (minute * 60));
            String minStr = minute < 10 ? "0" + minute : String.valueOf(minute);
            String secondStr = second < 10 ? "0" + second : String.valueOf(second);

            // format is a String.format pattern that takes the minute text and then the second
            // text, so %s:%s gives 02:05 for 125,000 ms. A malformed pattern throws, and the
            // result is then empty.
            String duration = String.format(format, minStr, secondStr);
            return duration;

        } catch (Exception e) {
        }
        return "";
    }

    public static String getChineseWeekday(long timestamp) {
        String duration = "";
        String[] weekends = new String[]{
                "星期日","星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
        };

        // Uses the device's default zone, not GMT+8.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(timestamp);
        calendar.setTime(date);
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the index
        // into the Sunday-first array.
        index -= 1;
        if (index < 0) {
            index = 0;
        }
        duration = weekends[index];

        return duration;
    }

    public static boolean isOverMinutes(long start, long end, int minute) {
        long times = end - start;
        // The span is truncated to whole minutes before the strict comparison: 5 minutes 59
        // seconds against 5 gives false, and 6 minutes gives true.
        int during = (int) ((times) / (1000 * 60));
        return during > minute;
    }

    /**
     * 将UTC时间字串转为北京时间东八区的指定格式
     * @param date
     * @param oriFormat
     * @return
     */
    public static String formatUtcToLocal(String date, String oriFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // The input must match the ISO pattern with milliseconds and a literal Z, and it is
            // parsed in UTC. oriFormat is the output pattern, rendered eight hours ahead, so
            // 16:30:00.000 UTC shows as 00:30 with HH:mm, on the next day.
            SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = sdfUtc.parse(date);

            SimpleDateFormat sdf = new SimpleDateFormat(oriFormat, Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatUtcYesterdayTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));

            Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
            currentDate.setTime(sdfUtc.parse(date));
            // The parsed instant moves back one day in a GMT+8 calendar. That zone has no daylight
            // saving, so hour and minute stay the same, and the HH:mm output equals the UTC time
            // plus eight hours.
            currentDate.add(Calendar.DAY_OF_MONTH, -1);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String dateStr = format.format(currentDate.getTime());
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatUtcYesterdayDate(String date) {
        try {
            // Unlike formatUtcYesterdayTime there is no empty check, so empty or unparseable text
            // ends in the catch and returns an empty string.
            SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdfUtc.setTimeZone(TimeZone.getTimeZone("UTC"));

            Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
            currentDate.setTime(sdfUtc.parse(date));
            // The day before is taken on the GMT+8 calendar. 16:30 UTC is 00:30 of the next GMT+8
            // day, so one day back gives the UTC day, while 10:00 UTC gives the day before it.
            currentDate.add(Calendar.DAY_OF_MONTH, -1);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String dateStr = format.format(currentDate.getTime());
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * The callers' other names for the helpers above.
     */
    public static String formatDate(long millis, String formatStr) {
        return formatMillis(millis, formatStr);
    }

    /** The date the given number of months before. */
    public static String formatDateOffset(long millis, int months, String formatStr) {
        return formatDateMonthsBefore(millis, months, formatStr);
    }

    public static String formatYearOffset(long millis, int years, String formatStr) {
        return formatDateYearsBefore(millis, years, formatStr);
    }

    public static String formatDate(String date, String fromFormat, String toFormat) {
        // This overload takes a date string and re-patterns it; it returns the input unchanged
        // when parsing fails.
        return reformatDate(date, fromFormat, toFormat);
    }

    public static String convertDateFormat(String date, String fromFormat, String toFormat) {
        return reformatDate(date, fromFormat, toFormat);
    }

    public static String convertFormat(String date, String fromFormat, String toFormat) {
        return reformatDate(date, fromFormat, toFormat);
    }

    public static long parseDate(String date, String format) {
        return parseMillis(date, format);
    }

    public static long parseTime(String date, String format) {
        return parseMillis(date, format);
    }

    public static long parseToMillis(String date, String format) {
        return parseMillis(date, format);
    }

    public static String formatTimeAgo(long elapsed, long timestamp) {
        // elapsed decides the unit, and timestamp is shown only when elapsed reaches a full day.
        return formatRelativeTimeOrDate(elapsed, timestamp);
    }

    public static String formatInviteTime(long elapsed, long timestamp) {
        return formatRelativeTimeOrDate(elapsed, timestamp);
    }

    public static boolean isOverTime(long start, long end, int minutes) {
        return isOverMinutes(start, end, minutes);
    }

    public static boolean checkTimeDiff(long start, long end, int minutes) {
        return isOverMinutes(start, end, minutes);
    }

    public static String formatCountdown(long millis, String format) {
        // format receives the minute text and then the second text, each padded to at least two
        // digits.
        return formatMinutesSeconds(millis, format);
    }
}
