/*
 * Covers three screens reached from the hub of competition c1: the judges list and a judge's
 * detail, the service page links, and the paged highlight clips. MatchFlow.openHub signs in, loads
 * the competition list and taps its first row, so every test starts at the same hub. The tests
 * read on-screen text through MatchFlow.shown and the list row counts through MatchFlow.size. The
 * service pages are checked twice: by the URL the WebView loaded, and by fetching that URL from
 * the backend.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.match.MatchFlow;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchHomeActivity;

import org.junit.Test;

public class MatchAuxiliaryTest extends AppTestSupport {

    @Test
    public void judgesListThenAJudgesDetail() {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.text_judges).performClick();
        JudgesListActivity judges = next(hub, JudgesListActivity.class);
        // The list text is read only after all three judges are in the adapter.
        waitFor(() -> MatchFlow.size(MatchFlow.list(judges)) == 3);
        assertTrue(MatchFlow.shown(judges).contains("王老师\n钢琴教师，从教二十年。"));
        SwipeRefreshLayout swipe = judges.findViewById(R.id.swipeLayout);
        // failedPull points api.server at an unreachable port during a refresh and restores it
        // afterwards, so the detail steps below talk to the real backend again.
        MatchFlow.failedPull(swipe, judges);
        // Even after the failed reload, pull-to-refresh must stay enabled.
        assertTrue(swipe.isEnabled());
        // Row 1 is the second judge, whose id j2 has to travel in the "id" extra.
        tap(MatchFlow.list(judges), rowAt(MatchFlow.list(judges), 1));
        JudgeDetailsActivity detail = next(judges, JudgeDetailsActivity.class);
        assertEquals("j2", detail.getIntent().getStringExtra("id"));
        waitFor(() -> MatchFlow.shown(detail).contains("何教授\n音乐学院钢琴系教授。"));
        // The photo counts as loaded only once Glide has set a bitmap that does not come from a
        // resource placeholder.
        waitFor(() -> MatchFlow.loaded((android.widget.ImageView) detail.findViewById(R.id.photo)));
        takesTheLateAnswer(closedBeforeTheAnswer(JudgeDetailsActivity.class, detail.getIntent()));
    }

    @Test
    public void servicePagesOpenOnTheStandIn() throws Exception {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.text_service).performClick();
        MatchServiceActivity service = next(hub, MatchServiceActivity.class);
        // The rows, paths and contents arrays are matched by index, so adding a service page means
        // adding an entry to all three.
        int[] rows = {R.id.layout_question, R.id.layout_result, R.id.layout_result_inquiry, R.id.layout_live};
        String[] paths = {"leaveWord", "resultPublish", "scoreInquiry", "live"};
        String[] contents = {"复赛曲目可以和初赛相同吗", "少儿组</h4><ol><li>陈思远 93.50", "编号 <input name=\"no\">", "决赛 2024-05-18 14:00"};
        for (int i = 0; i < rows.length; i++) {
            service.findViewById(rows[i]).performClick();
            // The intent is read with peek before next consumes it. The url handed over must be
            // https, while the WebView is then expected to load the backend's competition/serve
            // path with a token query.
            String sent = shadowOf(service).peekNextStartedActivity().getStringExtra("url");
            assertTrue(sent, sent.startsWith("https://"));
            WebActivity web = next(service, WebActivity.class);
            String url = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(backend.base() + "/v2/app/competition/serve/" + paths[i] + "?token="));
            // The page is fetched again so its body can be checked for the content expected for
            // that row.
            String page = fetch(url);
            assertTrue(page, page.contains(contents[i]));
        }
    }

    @Test
    public void highlightClipsPage() {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.text_tidbit).performClick();
        TidbitVideoListActivity clips = next(hub, TidbitVideoListActivity.class);
        RecyclerView list = MatchFlow.list(clips);
        // The first page holds ten clips. Scrolling to the end loads the second page, for twelve
        // clips in all.
        waitFor(() -> MatchFlow.size(list) == 10);
        assertTrue(MatchFlow.shown(clips).contains("开幕式"));
        scrollToEnd(list);
        waitFor(() -> MatchFlow.size(list) == 12);
        // A second scroll brings the last rows on screen, so their titles are rendered before the
        // text check.
        scrollToEnd(list);
        assertTrue(MatchFlow.shown(clips).contains("闭幕演出"));
    }
}
