package com.velreto.gwl.teacher.cn.activity.match;

import static com.velreto.gwl.teacher.cn.AppTestSupport.next;
import static com.velreto.gwl.teacher.cn.AppTestSupport.rowAt;
import static com.velreto.gwl.teacher.cn.AppTestSupport.startMain;
import static com.velreto.gwl.teacher.cn.AppTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchHomeActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchListActivity;

import java.time.Duration;

/** The way into the competition screens, shared by their tests: Find → 赛事 → list → hub. */
public final class MatchFlow {

    /** The app's start, then the Find tab's 赛事 tile, which opens the competition list directly when logged in. */
    public static MatchListActivity tile() {
        MainActivity main = startMain();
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
        return openHub(0);
    }

    /** The hub of the competition at this row of the list (row 1: c2, whose groups hold eleven entries and one). */
    public static MatchHomeActivity openHub(int row) {
        MatchListActivity list = openList();
        tap(list(list), rowAt(list(list), row));
        return next(list, MatchHomeActivity.class);
    }

    /**
     * A pull that fails: the server cannot be reached while the layout turns its spinner on and calls the
     * screen's listener, as a pull does; returns once the failure has stopped the spinner.
     */
    public static void failedPull(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen) {
        String server = System.getProperty("api.server");
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            swipe.setRefreshing(true);
            screen.onRefresh();
            AppTestSupport.waitFor(() -> !swipe.isRefreshing());
        } finally {
            System.setProperty("api.server", server);
        }
    }

    public static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** How many rows the list's adapter holds. */
    public static int size(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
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
}
