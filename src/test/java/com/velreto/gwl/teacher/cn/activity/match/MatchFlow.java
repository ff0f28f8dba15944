package com.velreto.gwl.teacher.cn.activity.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchHomeActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchListActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.robolectric.Robolectric;

/** The way into the competition screens, shared by their tests: Find → 赛事 → list → hub. */
public final class MatchFlow {

    /** Builds the activity the given one started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's start, then the Find tab's 赛事 tile, which opens the competition list directly when logged in. */
    public static MatchListActivity tile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.layout_kjfz) != null);
        main.findViewById(R.id.layout_kjfz).performClick();
        return next(main, MatchListActivity.class);
    }

    /** The competition list of the signed-in teacher, its first page loaded. */
    public static MatchListActivity openList() {
        AppTestSupport.signIn();
        MatchListActivity list = tile();
        AppTestSupport.waitFor(() -> list(list).getAdapter().getItemCount() > 1);
        return list;
    }

    /** The hub of the first competition (c1), opened after competition/signup/get answers. */
    public static MatchHomeActivity openHub() {
        MatchListActivity list = openList();
        tap(list(list), 0);
        AppTestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return next(list, MatchHomeActivity.class);
    }

    public static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** How many rows the list's adapter holds. */
    public static int size(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The laid-out item view at this adapter position. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item at this adapter position as a finger would (the lists that listen to touches). */
    public static void tap(RecyclerView list, int position) {
        View item = item(list, position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether Glide has put a picture from the stand-in (not a placeholder resource) into the view. */
    public static boolean loaded(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && !shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription().contains("resource:");
    }

    /** Every text the screen shows. */
    public static String shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppTestSupport.texts(activity.getWindow().getDecorView());
    }

    /** Scrolls to the end of the list, where the adapter asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** What the stand-in answers the signed-in teacher at this API path (with its query). */
    public static String api(String pathAndQuery) throws IOException {
        return fetch(System.getProperty("api.server") + "/v2/app/" + pathAndQuery + "&token=" + AppInfo.getLoginToken());
    }

    /** What the stand-in answers at this URL. */
    public static String fetch(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
