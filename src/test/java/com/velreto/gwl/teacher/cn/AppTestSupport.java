package com.velreto.gwl.teacher.cn;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stand-in backend in-process on a free port and points the app at it (api.server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend(0);
        backend.start();
        System.setProperty("api.server", backend.base());
    }

    private final List<Activity> created = new ArrayList<>();

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityDestroyed(Activity a) { created.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    /** The app's tab fragments are singletons: every activity a test built is destroyed after it. */
    @After
    public void destroyActivities() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<>(created)) {
            if (!a.isDestroyed()) {
                instrumentation.callActivityOnPause(a);
                instrumentation.callActivityOnStop(a);
                instrumentation.callActivityOnDestroy(a);
            }
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("api.server");
    }

    /** The seeded teacher's phone and password. */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    /** Stores a token for the seeded teacher the way LoginActivity does: the login gate then lets the app in. */
    public static void signIn() {
        com.velreto.gwl.teacher.cn.util.PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", backend.tokenFor(MOBILE));
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every shown text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
