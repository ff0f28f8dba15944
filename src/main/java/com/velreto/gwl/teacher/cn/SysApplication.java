/*
 * Application subclass that, on creation, installs LeakCanary, makes sure a Camera folder exists
 * under the app's external files directory and points MediaRecorderBase at a gwl subfolder of it.
 * It keeps a static reference to itself, set in the constructor, so getInstance and getRefWatcher
 * can reach the application from any code. It also keeps a list of weak activity references that
 * finishAllActivities walks, finishing every activity that is still reachable.
 */
package com.velreto.gwl.teacher.cn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.velreto.gwl.teacher.cn.plugin.helper.MediaRecorderBase;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class SysApplication extends Application {
    /**
     * Set in the constructor, so it is null until the system has created the Application object.
     */
    private static Context instance;
    /**
     * Weak references let activities be collected even though nothing removes them from the list;
     * finishAllActivities skips entries whose activity is gone.
     */
    private List<WeakReference<Activity>> activities = new LinkedList<>();
    private RefWatcher refWatcher;
    private int startedCount = 0, resumedCount = 0, stoppedCount = 0;

    public static RefWatcher getRefWatcher(Context context) {
        // The cast holds for any context of this app, because getApplicationContext returns this
        // Application object.
        SysApplication application = (SysApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public SysApplication() {
        instance = this;
    }

    public static SysApplication getInstance() {
        return (SysApplication) instance.getApplicationContext();
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            WeakReference<Activity> weakRef = new WeakReference<>(activity);
            activities.add(weakRef);
        }
    }


    /**
     * 关闭所有Activity
     */
    public void finishAllActivities() {
        try {
            for (WeakReference<Activity> activity : activities) {
                // A cleared reference returns null from get() and is skipped instead of removed.
                Activity target = activity != null ? activity.get() : null;
                if (target != null)
                    target.finish();
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = LeakCanary.install(this);
        // getExternalFilesDir(null) returns a File, which is turned into a string here, so the
        // prefix is that directory followed by Camera and a trailing separator.
        String pathPrefix = getExternalFilesDir(null) + File.separator + "Camera" + File.separator;
        File file = new File(pathPrefix);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only the Camera folder is created above; the gwl subfolder is passed on as a path
        // string.
        MediaRecorderBase.setOutputPath(pathPrefix + "gwl/");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
