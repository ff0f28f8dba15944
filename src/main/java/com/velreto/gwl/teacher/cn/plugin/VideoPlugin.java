/*
 * Holds recording settings as static values: a 30 to 180 second length window, a default camera
 * index, and a bitrate read from preferences that falls back to 1000000.
 */
package com.velreto.gwl.teacher.cn.plugin;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

public class VideoPlugin {
    public static int mDefaultCamera = 0;

    public static Integer getMaxTime() {
        return 180;
    }

    public static Integer getMinTime() {
        return 30;
    }

    public static Integer getVideoBitrate() {
        return PrefsUtil.getInt(SysApplication.getInstance(),"video_bitrate",1000000);
    }
}
