package com.velreto.gwl.teacher.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Waits until the stand-in has answered the app's count-th request at this path and the app has taken the reply in. */
    public static void answered(String path, int count) {
        waitFor(() -> backend.served(path) >= count && Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                t.getName().startsWith("RxCachedThreadScheduler") && t.getState() != Thread.State.WAITING && t.getState() != Thread.State.TIMED_WAITING));
    }

    /** Builds the activity with this intent and shows it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's start. */
    public static MainActivity startMain() {
        return open(MainActivity.class, new Intent());
    }

    /** Opens the activity the given one started last, as the system would, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row that shows this text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The row at an adapter position, scrolled into view. */
    public static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        relayout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** A tap on a row, as the touch-based item listeners see it. */
    public static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** Scrolls to the end, where the load-more row asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        rowAt(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
    }

    /** One touch event of this action at this point of the view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Whether the WeChat SDK was asked to send a request (here it finds no signed WeChat app). */
    public static boolean weChatAsked() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed"));
    }

    /** A PNG file of this size in this folder, as the gallery would hold it. */
    public static File photo(File folder, String name, int width, int height) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What the stand-in answers the signed-in teacher at this API path (with its query). */
    public static String api(String pathAndQuery) throws IOException {
        return fetch(backend.base() + "/v2/app/" + pathAndQuery + "&token=" + AppInfo.getLoginToken());
    }

    /** What the stand-in answers at this URL. */
    public static String fetch(String url) throws IOException {
        return new String(fetchBytes(url), StandardCharsets.UTF_8);
    }

    /** The bytes the stand-in answers at this URL. */
    public static byte[] fetchBytes(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Opens the screen while the stand-in holds its answers and closes it at once; returns the screen's loading dialog. */
    public static Dialog closedBeforeTheAnswer(Class<? extends Activity> type, Intent intent) {
        synchronized (backend) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            screen.pause().stop().destroy();
            return loading;
        }
    }

    /** Lets the late answers come until the loading dialog is gone, without a crash. */
    public static void takesTheLateAnswer(Dialog loading) {
        withoutCrash(() -> waitFor(() -> !loading.isShowing()));
    }

    /** Runs the step; an exception the main thread leaves uncaught meanwhile, which ends the app on a device, fails the test. */
    public static void withoutCrash(Runnable step) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler crash = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        try {
            step.run();
        } finally {
            main.setUncaughtExceptionHandler(crash);
        }
    }
}
