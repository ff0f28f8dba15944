/*
 * Converts dates to and from text in fixed US-locale patterns and gives a Monday-first weekday
 * number; each call builds its own formatter or Calendar, so calls share no state.
 */
package com.velreto.gwl.teacher.cn.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Reads a "yyyy-MM-dd" date; a time after the date is ignored.
     */
    public static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
    }

    public static Date parseCompactDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date);
    }

    /**
     * 1 for Monday through 7 for Sunday.
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts Sunday 1 to Saturday 7, so minus one gives Monday 1 and Sunday 0, which
        // becomes 7.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }
}
