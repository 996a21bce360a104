package app.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * All formatting and calendar checks run in this fixed zone, not the device zone.
     */
    public static final String TIME_ZONE_ID = "GMT+8";

    /**
     * Anything under one second shows as "00:01"; minutes wrap past 59, so 61 minutes reads
     * "01:00".
     */
    public static String formatElapsedTime(long elapsedTime) {
        if (elapsedTime < 1000) {
            return "00:01";
        }

        String format = "mm:ss";

        Date date = new Date(elapsedTime);
        DateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_ID));

        return formatter.format(date);
    }

    public static boolean isSameMonth(Date dateToCheck) {
        return isSameFormattedAsNow(dateToCheck, "yyyy-MM");
    }

    /**
     * Compares formatted strings, so two dates match when they agree on every field the pattern
     * shows.
     */
    public static boolean isSameFormattedAsNow(Date dateToCheck, String format) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        TimeZone tz = TimeZone.getTimeZone(TIME_ZONE_ID);
        formatter.setTimeZone(tz);

        String currentTime = formatter.format(new Date());
        String dateToCheckString = formatter.format(dateToCheck);

        return dateToCheckString.equals(currentTime);
    }

    /**
     * Only the week number is compared, not the year, so the same week of another year also
     * matches.
     */
    public static boolean isSameWeek(Date dateToCheck) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE_ID), Locale.CHINA);
        int currentWeekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(dateToCheck);
        int weekOfYearToCheck = calendar.get(Calendar.WEEK_OF_YEAR);

        return weekOfYearToCheck == currentWeekOfYear;
    }

    public static boolean isSameDay(Date dateToCheck) {
        return isSameFormattedAsNow(dateToCheck, "yyyy-MM-dd");
    }
}
