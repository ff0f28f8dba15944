/*
 * Routes an activity's launch intent by its className extra, written as "type:name". The type
 * "activity" restarts the same intent aimed at the named Activity class. The type "eventBus"
 * builds an instance of the named class and posts it on the default EventBus. The extra is removed
 * before acting on it. isLoggedIn reads the token that AppInfo keeps in preferences.
 */
package com.velreto.gwl.teacher.cn.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.qiniu.android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 通过intent的extra路由跳转其他Activity或发送EventBus事件
 */
public class IntentRouter {

    private static IntentRouter sInstance;
    private WeakReference<Context> contextRef = null;

    private IntentRouter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * The first context passed is kept; later calls return that instance, whatever context they
     * give.
     */
    public static IntentRouter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IntentRouter.class) {
                if (sInstance == null) {
                    sInstance = new IntentRouter(context);
                }
            }
        }
        return sInstance;
    }

    public void routeFromIntent(final WeakReference<Context> contextRef) {
        // Nothing happens when the launching intent has no extras or no className extra.
        if (((Activity) contextRef.get()).getIntent().getExtras() == null || ((Activity) contextRef.get()).getIntent().getExtras().getString("className") == null) {
            return;
        }
        String classNameExtra = ((Activity) contextRef.get()).getIntent().getExtras().getString("className");
        // 格式: "类型:类名"
        String[] parts = classNameExtra.split(":");
        // Example: "activity:a.b.Target" splits into the type "activity" and the class name
        // "a.b.Target". Any other type leaves the extra in place and does nothing.
        if ("activity".equals(parts[0])) {

            // remove the handled extra
            ((Activity) contextRef.get()).getIntent().removeExtra("className");

            // The extra was removed first, so the target, which receives this same intent with all
            // its other extras, does not route again. No start happens when the target is the
            // current activity.
            if (classNameExtra != null && !parts[1].equals(((Activity) contextRef.get()).getClass().getName())) {
                try {
                    // The class must be on the classpath; otherwise the exception is logged and no
                    // activity starts.
                    ComponentName cn = new ComponentName((Activity) contextRef.get(), Class.forName(parts[1]));
                    ((Activity) contextRef.get()).startActivity(((Activity) contextRef.get()).getIntent().setComponent(cn));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("eventBus".equals(parts[0])) {
            ((Activity) contextRef.get()).getIntent().removeExtra("className");
            if (classNameExtra == null)
                return;
            try {
                // The event class needs an accessible no-argument constructor; the new instance is
                // posted to the default EventBus and reaches its subscribers.
                Class<?> clazz = Class.forName(parts[1]);
                Object newInstance = clazz.newInstance();
                EventBus.getDefault().post(newInstance);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty saved token; clearLoginToken writes the empty string, which
        // reads as logged out.
        return !StringUtils.isNullOrEmpty(AppInfo.getLoginToken());
    }
}
