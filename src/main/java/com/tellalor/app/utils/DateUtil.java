package com.tellalor.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens and the server write them: days as "yyyy-MM-dd", moments as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    /**
     * Both patterns parse and format in Locale.CHINA and the device's default time zone.
     */
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" moment, 0 when the text is not one. */
    public static long dateToLong(String time) {
        // null or "" gives 0 without trying to parse.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // A fresh formatter per call, since SimpleDateFormat is not thread-safe. parse reads
            // from the start and ignores trailing text.
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm:ss" moment; other text is returned as it is. */
    public static String dataToHHMM(String time) {
        // null or "" is handed back unchanged.
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        try {
            Date date = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time);
            // Only the hour and minute survive; the day is dropped, so two days' "09:30" look the
            // same.
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** True when the first day is after the second. */
    public static boolean compareDate(String firstDay, String secondDay) {
        // The same day on both sides gives false. Either text not in "yyyy-MM-dd" throws
        // IllegalArgumentException.
        return parseDay(firstDay).after(parseDay(secondDay));
    }

    public static String getToday() {
        return formatDay(Calendar.getInstance().getTime());
    }

    /** The day 30 days before today. */
    public static String getLast30Day() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        return formatDay(calendar.getTime());
    }

    /** The day 30 days after the given one. */
    public static String getNext30Day(String day) {
        return addDays(day, 30);
    }

    public static String getNextDay(String day) {
        return addDays(day, 1);
    }

    /**
     * Calendar.add carries across month and year ends; the day must be "yyyy-MM-dd".
     */
    private static String addDays(String day, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDay(day));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDay(calendar.getTime());
    }

    private static Date parseDay(String day) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(day);
        } catch (ParseException e) {
            // Unreadable input fails loudly here instead of turning into some other day.
            throw new IllegalArgumentException("not a day: " + day, e);
        }
    }

    private static String formatDay(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(date);
    }
}
