/*
 * Tests the ranking screen, which has two tabs read through static getInstance calls:
 * SpecialtyFragment lists the top three of each group, and PopularityFragment lists entries by
 * votes. The first test also opens the full list of one group. The second checks that a group with
 * a single entry hides its second and third rank rows. The third makes a popularity refresh fail
 * and checks that pull-to-refresh stays enabled.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.MatchFlow;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchHomeActivity;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment.PopularityFragment;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment.SpecialtyFragment;

import org.junit.Test;

public class RankTest extends AppTestSupport {

    @Test
    public void scoreTopThreeByGroupFullGroupListAndPopularity() throws Exception {
        MatchHomeActivity hub = MatchFlow.openHub();
        // A mark of 96 for e8 is given through the API before the screen opens, which is where the
        // 96.00 at the top of 青年组 comes from.
        api("competition/score/giveAMark?signupId=e8&score=96");
        hub.findViewById(R.id.text_ranking).performClick();
        RankMainActivity rank = next(hub, RankMainActivity.class);
        RecyclerView groups = (RecyclerView) SpecialtyFragment.getInstance().getView().findViewById(R.id.recyclerView);
        RecyclerView popularity = (RecyclerView) PopularityFragment.getInstance().getView().findViewById(R.id.recyclerView);
        // Both tabs load on their own, so the test waits until the three groups and the eight
        // popularity rows are all present.
        waitFor(() -> MatchFlow.size(groups) == 3 && MatchFlow.size(popularity) == 8);
        assertTrue(texts(rowAt(groups, 0)).contains("少儿组\n更多\n陈思远\n93.50\n李小雨\n91.17\n赵一鸣\n87.00"));
        assertTrue(texts(rowAt(groups, 1)).contains("青年组\n更多\n吴静怡\n96.00\n周浩然\n95.00\n孙雅琪\n89.00"));
        // A group with no entries shows only its name.
        assertEquals("专业组\n", texts(rowAt(groups, 2)));
        // Ranks start at row 1 of the popularity list, because row 0 is not an entry.
        assertTrue(texts(rowAt(popularity, 1)).contains("1.\n刘欣怡\n3"));
        assertTrue(texts(rowAt(popularity, 2)).contains("2.\n李小雨\n2"));

        // The group's "more" button opens SpecialtyMoreActivity, which lists all five of its
        // entries in rank order, numbered 1. to 5.
        rowAt(groups, 0).findViewById(R.id.btn_more).performClick();
        SpecialtyMoreActivity more = next(rank, SpecialtyMoreActivity.class);
        waitFor(() -> MatchFlow.size(MatchFlow.list(more)) == 5);
        String shown = MatchFlow.shown(more);
        assertTrue(shown, shown.contains("少儿组") && shown.contains("排行榜\n1.\n陈思远\n93.50\n2.\n李小雨\n91.17\n3.\n赵一鸣\n87.00\n"
                + "4.\n张子涵\n86.00\n5.\n刘欣怡\n81.00"));
    }

    @Test
    public void aGroupOfOneEntryShowsOneRankRow() {
        // Competition c2 has no scores, so every rank shows 0.00. Its first group, with eleven
        // entries, still shows only three.
        MatchHomeActivity hub = MatchFlow.openHub(1);
        hub.findViewById(R.id.text_ranking).performClick();
        next(hub, RankMainActivity.class);
        RecyclerView groups = (RecyclerView) SpecialtyFragment.getInstance().getView().findViewById(R.id.recyclerView);
        waitFor(() -> MatchFlow.size(groups) == 2);
        assertTrue(texts(rowAt(groups, 0)).contains("公开组\n更多\n黄子轩\n0.00\n林可欣\n0.00\n郑博文\n0.00"));
        View one = rowAt(groups, 1);
        assertTrue(texts(one).contains("少年组\n更多\n许若汐\n0.00"));
        // With one entry, the second and third rank rows are GONE rather than left empty.
        assertEquals(View.GONE, one.findViewById(R.id.linear_rank_2).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.linear_rank_3).getVisibility());
    }

    @Test
    public void aFailedPopularityReloadLeavesPullToRefreshOn() {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.text_ranking).performClick();
        next(hub, RankMainActivity.class);
        PopularityFragment popularity = PopularityFragment.getInstance();
        waitFor(() -> MatchFlow.size((RecyclerView) popularity.getView().findViewById(R.id.recyclerView)) == 8);
        SwipeRefreshLayout swipe = popularity.getView().findViewById(R.id.swipeLayout);
        // The popularity tab is its own refresh listener, so failedPull calls it directly while
        // the server is unreachable.
        MatchFlow.failedPull(swipe, popularity);
        assertTrue(swipe.isEnabled());
    }
}
