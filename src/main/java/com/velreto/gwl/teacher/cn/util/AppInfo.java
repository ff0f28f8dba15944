package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velreto.gwl.teacher.cn.SysApplication;

public class AppInfo {

    public static String getLoginToken() {
        return PrefsUtil.getString(SysApplication.getInstance(), "LOGIN_TOKEN", "");
    }

    public static String getVersionName(Context paramContext) {
        PackageInfo localPackageInfo = getPackageInfo(paramContext);
        return localPackageInfo.versionName;
    }

    public static int getVersionCode(Context paramContext) {
        PackageInfo localPackageInfo = getPackageInfo(paramContext);
        return localPackageInfo.versionCode;
    }

    public static void clearLoginToken() {
        PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", "");
    }

    private static PackageInfo getPackageInfo(Context paramContext) {
        PackageInfo localPackageInfo = null;
        try {
            PackageManager localPackageManager = paramContext.getPackageManager();
            localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localPackageInfo;
    }

    public static String getAppId(){
        return PrefsUtil.getString(SysApplication.getInstance(), "APP_ID", "");
    }
}
