/*
 * Gathers static helpers for screen size, which DeviceUtils supplies, and for checking a mainland
 * mobile number, plus device facts read from Build and Settings.Secure. Those facts are instance
 * methods reached through the shared instance getInstance creates on first use, while SystemInfo
 * is a new object on each getSystemInfo call that reads Build when asked.
 */
package com.velreto.gwl.teacher.cn.util;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.plugin.util.DeviceUtils;

import java.util.regex.Pattern;

public class ScreenUtils {

    /**
     * A 1, then a digit 3 to 9, then nine digits: "13800000001" matches, while "12800000001" or a
     * twelve-digit number does not.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private static ScreenUtils instance;

    public static ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    public static int getScreenWidth(Activity activity) {
        return DeviceUtils.getScreenWidth(activity);
    }

    public static int getScreenHeight(Activity activity) {
        return DeviceUtils.getScreenHeight(activity);
    }

    /**
     * Mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && PHONE_NUMBER.matcher(mobile).matches();
    }

    public static SystemInfo getSystemInfo() {
        return new SystemInfo();
    }

    public String getDeviceId() {
        // Uses the content resolver of SysApplication's instance rather than a passed context.
        return Settings.Secure.getString(SysApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSystemName() {
        return "Android";
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public static class SystemInfo {

        public String getModel() {
            return Build.MODEL;
        }

        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }
    }
}
