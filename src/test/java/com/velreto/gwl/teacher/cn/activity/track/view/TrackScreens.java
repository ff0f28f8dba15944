package com.velreto.gwl.teacher.cn.activity.track.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import backend.Tracks;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URL;

/** The track screens as the app reaches them, and the stand-in's payment side. */
public abstract class TrackScreens extends AppTestSupport {

    protected MainActivity main;

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity started last, built and shown, or null when it is not of this type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null && intent.getComponent().getClassName().equals(type.getName()) ? start(type, intent) : null;
    }

    /** MainActivity → Find → the 伴奏 tile; the list once track/all has answered. */
    protected TrackActivity openTracks() {
        if (main == null) {
            main = start(MainActivity.class, null);
        }
        main.findViewById(R.id.layout_banzou).performClick();
        TrackActivity tracks = next(main, TrackActivity.class);
        ListView list = tracks.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return tracks;
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected static JsonObject lastOrder() {
        JsonArray orders = Tracks.orders(backend);
        return orders.size() == 0 ? null : orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Once the app has made its count-th order, the payment provider confirms it (the stand-in's hook). */
    protected static boolean paidOnceOrdered(int count) {
        if (Tracks.orders(backend).size() < count) {
            return false;
        }
        Tracks.markPaid(backend, lastOrder().get("order_number").getAsString());
        return true;
    }

    /** A bundle the signed-in teacher bought before: an order made on the server and paid. */
    protected static void boughtBefore() throws IOException {
        new URL(backend.base() + "/v2/app/wc/fkAll?track_id=&token=" + AppInfo.getLoginToken()).openStream().close();
        paidOnceOrdered(1);
    }
}
