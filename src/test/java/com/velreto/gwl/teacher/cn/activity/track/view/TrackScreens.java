package com.velreto.gwl.teacher.cn.activity.track.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import backend.Tracks;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;

import java.io.IOException;

/** The track screens as the app reaches them, and the stand-in's payment side. */
public abstract class TrackScreens extends AppTestSupport {

    protected MainActivity main;

    /** MainActivity → Find → the 伴奏 tile; the list once track/all has answered. */
    protected TrackActivity openTracks() {
        if (main == null) {
            main = startMain();
        }
        main.findViewById(R.id.layout_banzou).performClick();
        TrackActivity tracks = next(main, TrackActivity.class);
        ListView list = tracks.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return tracks;
    }

    /** Signed in, the tab added to a bare host the way a pager adds a tab it does not show yet. */
    protected static FragmentActivity hiddenTab(Fragment tab) {
        signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        tab.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    protected static JsonObject lastOrder() {
        JsonArray orders = Tracks.orders(backend);
        return orders.size() == 0 ? null : orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Once the app has made its count-th order, the payment provider confirms it (the stand-in's hook). */
    protected static boolean paidOnceOrdered(int count) {
        JsonArray orders = Tracks.orders(backend);
        if (orders.size() < count) {
            return false;
        }
        Tracks.markPaid(backend, orders.get(orders.size() - 1).getAsJsonObject().get("order_number").getAsString());
        return true;
    }

    /** A bundle the signed-in teacher bought before: an order made on the server and paid. */
    protected static void boughtBefore() throws IOException {
        api("wc/fkAll?track_id=");
        paidOnceOrdered(1);
    }
}
