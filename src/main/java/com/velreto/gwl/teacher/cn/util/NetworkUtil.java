/*
 * Reports whether the device currently has an available active network, read from the active
 * NetworkInfo of ConnectivityManager. One method uses the application singleton and the other uses
 * a context from the caller.
 */
package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velreto.gwl.teacher.cn.SysApplication;

public class NetworkUtil {
    public static int NETWORK_TYPE_1 = 1;
    public static int NETWORK_TYPE_2 = 2;
    public static int NETWORK_TYPE_3 = 3;
    public static int NETWORK_TYPE_4 = 4;
    private static int DEFAULT_TIMEOUT_MS = 3000;
    public static boolean isNetworkAvailable(){
        ConnectivityManager cm = (ConnectivityManager) SysApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean available=false;
        // With no active network the NetworkInfo is null, which is reported as unavailable.
        if(cm.getActiveNetworkInfo()!=null){
            available= cm.getActiveNetworkInfo().isAvailable();
        }
        return available;
    }

    public static boolean isNetworkAvailableIn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike isNetworkAvailable, this version checks the service for null and goes through the
        // application context, so any context, an activity included, can be passed.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        }
        return false;

    }
}
