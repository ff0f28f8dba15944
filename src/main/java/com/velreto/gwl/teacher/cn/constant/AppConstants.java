/*
 * Shared constants: the dial-code options and the external files path, built once when the class
 * first loads.
 */
package com.velreto.gwl.teacher.cn.constant;

import com.velreto.gwl.teacher.cn.SysApplication;

import java.io.File;

public class AppConstants {
    public final static String[] countryCodes = {"+86", "-"};

    public static String externalFilesPath = SysApplication.getInstance().getExternalFilesDir(null)+ File.separator;
}
