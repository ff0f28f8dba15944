/*
 * Static device checks that read the display metrics, Build fields and the package manager; each
 * call reads the current values and keeps no state.
 */
package com.velreto.gwl.teacher.cn.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isDevice(String model) {
        // model must be non-null; the test ignores case, so "abc" matches a model string "ABC".
        return model.equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isSupportCameraLedFlash(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
