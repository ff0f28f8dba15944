/*
 * Formats a count of seconds, given as text, as minutes and seconds in two display styles.
 */
package com.velreto.gwl.teacher.cn.util;

import com.qiniu.android.utils.StringUtils;

public class TimeFormat {

    public static String toMinuteSecondText(String seconds) {
        String timeFormat = "0'0\"";
        // Null, empty and "0" give the default, while a non-numeric string throws
        // NumberFormatException. Example: "125" gives 2'5".
        if (!StringUtils.isNullOrEmpty(seconds) && !seconds.equals("0")) {
            int _seconds = Integer.valueOf(seconds);
            int min = _seconds / 60;
            int sec = _seconds - min * 60;
            timeFormat = "" + min + "'" + sec + "\"";
        }
        return timeFormat;
    }

    public static String toClockText(String seconds) {
        String timeFormat = "0:00";
        if (!StringUtils.isNullOrEmpty(seconds) && !seconds.equals("0")) {
            int _seconds = Integer.valueOf(seconds);
            int min = _seconds / 60;
            int sec = _seconds - min * 60;
            // Only this style pads seconds to two digits: "125" gives "2:05" and "600" gives
            // "10:00".
            timeFormat = sec < 10 ? min + ":0" + sec + "" : min + ":" + sec + "";
        }
        return timeFormat;
    }

}
