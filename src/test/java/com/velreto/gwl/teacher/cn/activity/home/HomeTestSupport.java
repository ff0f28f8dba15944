package com.velreto.gwl.teacher.cn.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** For the home, news and video tests: opens screens as the app does. */
public abstract class HomeTestSupport extends AppTestSupport {

    protected MainActivity startMain() {
        return open(MainActivity.class, new Intent());
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity the app started last, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null || intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Hands the intent the activity started last to the activity itself, as its singleTop launch mode does. */
    protected <T extends Activity> T reuse(T top) {
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(top.getClass().getName(), intent.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, intent);
        return top;
    }

    /** Signs in and opens the campus videos from the Find tab, with their first page. */
    protected VideoListActivity openCampus() {
        MainActivity main = startMain();
        signIn();
        main.findViewById(R.id.layout_qqxy).performClick();
        VideoListActivity campus = next(main, VideoListActivity.class);
        waitFor(() -> videos(campus).getData().size() == 10);
        return campus;
    }

    @SuppressWarnings("unchecked")
    protected static BaseQuickAdapter<VideoListModel.Data.MediaList, ?> videos(Activity campus) {
        return (BaseQuickAdapter<VideoListModel.Data.MediaList, ?>) items(campus.findViewById(R.id.recyclerView));
    }

    protected static BaseQuickAdapter<?, ?> items(View list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    /** A tap on a row, as the touch-based item listeners see it. */
    protected static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** The row at an adapter position, scrolled into view. */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        relayout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end, where the load-more row asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        rowAt(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
    }

    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Waits until the stand-in has answered the app's count-th request at this path and the app has taken the reply in. */
    public static void answered(String path, int count) {
        waitFor(() -> backend.served(path) >= count && Thread.getAllStackTraces().keySet().stream().noneMatch(t ->
                t.getName().startsWith("RxCachedThreadScheduler") && t.getState() != Thread.State.WAITING && t.getState() != Thread.State.TIMED_WAITING));
    }

    protected static String fetch(String url) throws Exception {
        return new String(fetchBytes(url), StandardCharsets.UTF_8);
    }

    protected static byte[] fetchBytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
