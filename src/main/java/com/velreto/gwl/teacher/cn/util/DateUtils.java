package com.velreto.gwl.teacher.cn.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 1 for Monday through 7 for Sunday.
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }
}
