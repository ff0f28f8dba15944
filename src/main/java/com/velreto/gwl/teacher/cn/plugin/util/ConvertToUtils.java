package com.velreto.gwl.teacher.cn.plugin.util;

import java.util.Locale;

public class ConvertToUtils {

    /**
     * Seconds as mm:ss, for example 180 gives "03:00".
     */
    public static String getTextTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
