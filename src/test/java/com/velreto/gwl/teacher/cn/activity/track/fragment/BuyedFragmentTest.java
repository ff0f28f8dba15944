/*
 * Checks BuyedFragment hosted in a plain FragmentActivity rather than its usual screen. After the
 * first load shows an empty list, posting BuySeccess must reload it with the bought tracks, and a
 * real tap on a row must open the player for that track. A second test posts the event while the
 * tab is hidden and has not loaded, and expects EventBus to log no error.
 */
package com.velreto.gwl.teacher.cn.activity.track.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.model.BuySeccess;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.track.view.TrackScreens;
import com.velreto.gwl.teacher.cn.activity.tracklplay.view.TrackPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BuyedFragmentTest extends TrackScreens {

    @Test
    public void listsTheBoughtTracksInAnyHostAndOpensThePlayer() throws Exception {
        signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        // commitNow adds the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BuyedFragment()).commitNow();
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipeLayout);
        waitFor(() -> !swipe.isRefreshing());
        // Nothing is bought yet, so after the first refresh only the empty-list text shows.
        assertEquals("暂无已购伴奏\n", texts(swipe));

        // The fragment is not reopened after boughtBefore(); posting BuySeccess alone must make it
        // reload.
        boughtBefore();
        EventBus.getDefault().post(new BuySeccess());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Waits for all 14 items and for more than one child to be laid out, since the second
        // child is tapped next.
        waitFor(() -> list.getAdapter().getItemCount() == 14 && list.getChildCount() > 1);
        assertTrue(texts(list).startsWith("阿里郎\n半个月亮爬上来\n草原之夜\n"));

        View second = list.getChildAt(1);
        // y is the vertical middle of the second row; for a row with top 100 and height 80 it is
        // 140.
        float y = second.getTop() + second.getHeight() / 2f;
        // A DOWN and UP pair at the same point goes through the list's touch handling rather than
        // performClick.
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        touch(list, MotionEvent.ACTION_UP, 10, y);
        TrackPlayActivity play = next(host, TrackPlayActivity.class);
        // The player receives the tapped track as a serializable "tracks" extra, so the second
        // title must arrive.
        assertEquals("半个月亮爬上来", ((TrackModel.Data.Tracks) play.getIntent().getSerializableExtra("tracks")).getName());
    }

    @Test
    public void aPurchaseBeforeTheTabFirstShowsIsLeftToItsFirstLoad() {
        hiddenTab(new BuyedFragment());
        EventBus.getDefault().post(new BuySeccess());
        // EventBus logs at ERROR level under its tag when delivery fails, so no such entry means
        // the event was delivered without error.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));
    }
}
