/*
 * Date helpers built around today's local midnight, as returned by betweenToday, plus shared
 * per-thread formatters. formatDate and currentDateString use fullDateFormat, while
 * isInCurrentDay, daysSinceMidnight and the checks built on daysSinceMidnight compare a
 * millisecond time against that midnight.
 */
package com.tencent.huanji.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    /**
     * Each ThreadLocal gives every thread its own formatter from the matching holder class, so
     * these static fields can be used from any thread.
     */
    public static ThreadLocal<SimpleDateFormat> chineseMonthDayFormat = new MonthDayFormatHolder();

    public static ThreadLocal<SimpleDateFormat> chineseDateFormat = new ChineseDateFormatHolder();

    public static ThreadLocal<SimpleDateFormat> compactDateFormat = new CompactDateFormatHolder();

    public static ThreadLocal<SimpleDateFormat> secondaryDateFormat = new SecondaryDateFormatHolder();

    public static ThreadLocal<SimpleDateFormat> monthDashDayFormat = new MonthDashDayFormatHolder();

    public static ThreadLocal<SimpleDateFormat> fullDateFormat = new FullDateFormatHolder();

    public static ThreadLocal<SimpleDateFormat> fileDateFormat = new FileDateFormatHolder();

    public static String currentDateString() {

        return formatDate(System.currentTimeMillis());
    }

    public static String formatDate(Long date) {

        // A null date yields null; otherwise the millisecond value is formatted by the calling
        // thread's fullDateFormat.
        return date == null ? null : fullDateFormat.get().format(date);
    }

    /**
     * True only for times strictly after today's midnight, future times included, because
     * daysSinceMidnight returns 0 only for those.
     */
    @Deprecated
    public static boolean isToday(long time) {

        return DateUtil.daysSinceMidnight(time) == 0;
    }

    public static boolean isInCurrentDay(long time) {

        // Accepts times from today's local midnight up to, but not including, the next midnight
        // 86400000 ms later; unlike isToday, midnight itself counts and later days do not.
        long currentdaytime = betweenToday();
        return time - currentdaytime >= 0 && time - currentdaytime < 86400000;
    }

    public static boolean isWithinLastWeek(long time) {

        // Covers daysSinceMidnight values 0 to 6: times after today's midnight and times less than
        // six days before it.
        return DateUtil.daysSinceMidnight(time) < 7;
    }

    /**
     * Returns 0 for any time after today's midnight; otherwise the whole days elapsed before that
     * midnight, plus one. Examples: noon yesterday is 12 h before midnight, which is 0.5 days,
     * truncated to 0, giving 1; midnight itself gives 1; 30 h before gives 2.
     */
    public static int daysSinceMidnight(long time) {

        long t = betweenToday();
        if (time - t > 0) {
            return 0;
        } else {

            return (int) ((float) (t - time) / (1000 * 60 * 60 * 24)) + 1;
        }
    }

    /**
     * Today's 00:00:00.000 in the default time zone, in epoch milliseconds.
     */
    public static long betweenToday() {

        GregorianCalendar today = new GregorianCalendar();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long t = today.getTime().getTime();
        return t;
    }

    @SuppressLint("SimpleDateFormat")
    public static int currentDateAsInt() {

        int rst = 0;
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
            rst = Integer.parseInt(fmt.format(new Date()));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return rst;
    }

}
