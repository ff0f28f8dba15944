/*
 * Follows voting in c1 from the group list, through a group's entries, to an entry's detail. Along
 * the way it checks search filtering, the group totals, the judges' scores, and that a second vote
 * on the same day changes nothing. A second test opens the larger group of c2 and checks that its
 * eleventh entry arrives on the next page.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.MatchFlow;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MatchVoteTest extends AppTestSupport {

    @Test
    public void voteForAnEntryOncePerDay() throws Exception {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.text_vote).performClick();
        MatchVoteListActivity groups = next(hub, MatchVoteListActivity.class);
        waitFor(() -> MatchFlow.size(MatchFlow.list(groups)) == 3);
        ((EditText) groups.findViewById(R.id.search)).setText("少儿");
        assertEquals(1, MatchFlow.size(MatchFlow.list(groups)));
        tap(MatchFlow.list(groups), rowAt(MatchFlow.list(groups), 0));

        MatchVoteGroupListActivity entries = next(groups, MatchVoteGroupListActivity.class);
        RecyclerView list = MatchFlow.list(entries);
        // The test waits for both the five rows and the visit total of 41, because they may arrive
        // at different times.
        waitFor(() -> MatchFlow.size(list) == 5 && "41".equals(text(entries, R.id.text_total_visits)));
        assertEquals("5", text(entries, R.id.text_number_applicants));
        assertEquals("6", text(entries, R.id.text_total_votes));
        ((EditText) entries.findViewById(R.id.search)).setText("无此人");
        // A search with no match empties the list. A search for 梦幻 then leaves exactly one entry.
        waitFor(() -> MatchFlow.size(list) == 0);
        ((EditText) entries.findViewById(R.id.search)).setText("梦幻");
        waitFor(() -> MatchFlow.size(list) == 1);
        // The single match is at row 1, because row 0 of this list is not an entry.
        assertTrue(texts(rowAt(list, 1)).contains("编号：A004\n姓名：刘欣怡\n3\n"));
        rowAt(list, 1).findViewById(R.id.card_view).performClick();

        MatchVoteDetailsActivity detail = next(entries, MatchVoteDetailsActivity.class);
        waitFor(() -> MatchFlow.shown(detail).contains("《梦幻曲》\n演奏:刘欣怡"));
        assertEquals("3", text(detail, R.id.vote_number));
        // Two judges scored 80 and 82, and the score view shows their sum, 162.
        assertTrue(MatchFlow.shown(detail).contains("80\n何教授\n82\n林老师"));
        assertTrue(text(detail, R.id.score).contains("162"));
        // A successful vote raises the count from 3 to 4 and shows a success toast.
        detail.findViewById(R.id.btn_vote).performClick();
        waitFor(() -> "4".equals(text(detail, R.id.vote_number)));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A second vote the same day is still answered by the backend. The count stays 4, no toast
        // appears, and the server also reports 4.
        int votes = backend.served("competition/vote");
        detail.findViewById(R.id.btn_vote).performClick();
        answered("competition/vote", votes + 1);
        assertEquals("4", text(detail, R.id.vote_number));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(api("competition/vote/get?id=e4").contains("\"vote_number\":4"));
    }

    @Test
    public void aGroupLargerThanAPageLoadsItsNextPage() {
        MatchHomeActivity hub = MatchFlow.openHub(1);
        hub.findViewById(R.id.text_vote).performClick();
        MatchVoteListActivity groups = next(hub, MatchVoteListActivity.class);
        waitFor(() -> MatchFlow.size(MatchFlow.list(groups)) == 2);
        tap(MatchFlow.list(groups), rowAt(MatchFlow.list(groups), 0));
        MatchVoteGroupListActivity entries = next(groups, MatchVoteGroupListActivity.class);
        RecyclerView list = MatchFlow.list(entries);
        // The first page holds ten entries; scrolling to the end loads the eleventh, and a further
        // scroll puts C011 on screen.
        waitFor(() -> MatchFlow.size(list) == 10);
        scrollToEnd(list);
        waitFor(() -> MatchFlow.size(list) == 11);
        scrollToEnd(list);
        assertTrue(MatchFlow.shown(entries).contains("编号：C011\n姓名：唐明哲"));
    }
}
