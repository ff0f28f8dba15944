package com.velreto.gwl.teacher.cn.activity.match;

import static com.velreto.gwl.teacher.cn.AppTestSupport.next;
import static com.velreto.gwl.teacher.cn.AppTestSupport.rowAt;
import static com.velreto.gwl.teacher.cn.AppTestSupport.startMain;
import static com.velreto.gwl.teacher.cn.AppTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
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
        MatchListActivity list = openList();
        tap(list(list), rowAt(list(list), 0));
        return next(list, MatchHomeActivity.class);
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
