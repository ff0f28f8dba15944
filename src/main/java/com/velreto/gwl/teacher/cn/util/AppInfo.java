/*
 * Reads app facts: the saved login token and app id come from the shared preferences store through
 * PrefsUtil, using the application instance, and the version name and code come from the package
 * manager's entry for this app's own package.
 */
package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velreto.gwl.teacher.cn.SysApplication;

public class AppInfo {

    public static String getLoginToken() {
        // Yields an empty string when no token was ever saved, which is the same value
        // clearLoginToken writes, so callers cannot tell the two cases apart.
        return PrefsUtil.getString(SysApplication.getInstance(), "LOGIN_TOKEN", "");
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }

    public static void clearLoginToken() {
        PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", "");
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            // On failure only the stack trace is logged and null is returned.
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getAppId(){
        return PrefsUtil.getString(SysApplication.getInstance(), "APP_ID", "");
    }
}
