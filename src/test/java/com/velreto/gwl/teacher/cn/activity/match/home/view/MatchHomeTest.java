/*
 * Tests the competition list, the hub opened from it, and the scoring screens. The list loads ten
 * items and then twelve after paging, and shows nothing for a token the backend rejects. The hub's
 * tiles start six screens, and only the first three get a competitionId. The scoring tests read
 * both tabs through the static UnScoreFragment.getInstance and ScoreFragment.getInstance. They
 * check input validation, the stored score, duplicate refusal, and both tabs reloading. The last
 * test destroys the score screens while a mark is still in flight, then checks that getInstance
 * hands out new fragments.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.match.MatchFlow;
import com.velreto.gwl.teacher.cn.activity.match.home.fragment.ScoreFragment;
import com.velreto.gwl.teacher.cn.activity.match.home.fragment.UnScoreFragment;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.JudgesListActivity;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.MatchServiceActivity;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.TidbitVideoListActivity;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.RankMainActivity;
import com.velreto.gwl.teacher.cn.activity.match.vote.view.MatchVoteListActivity;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MatchHomeTest extends AppTestSupport {

    @Test
    public void competitionListPages() {
        MatchListActivity list = MatchFlow.openList();
        RecyclerView view = MatchFlow.list(list);
        // openList waits only for more than one item. The exact count of ten is the first page.
        assertEquals(10, MatchFlow.size(view));
        String shown = MatchFlow.shown(list);
        // A row's text is its title, its instrument and its date range, joined by newlines.
        assertTrue(shown, shown.contains("第五届青少年钢琴大赛\n钢琴独奏\n2024-03-01至2024-04-30"));
        // Scrolling to the end loads the second page, bringing the total to twelve; the next
        // scroll puts the last row on screen so its text can be read.
        scrollToEnd(view);
        waitFor(() -> MatchFlow.size(view) == 12);
        scrollToEnd(view);
        assertTrue(MatchFlow.shown(list).contains("二胡艺术节\n二胡独奏\n2023-04-01至2023-05-01"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsListsNothing() {
        // The token is written straight into prefs before the app starts, so the list request goes
        // out with a value the backend does not recognise.
        PrefsUtil.putString(SysApplication.getInstance(), "LOGIN_TOKEN", "stale");
        MatchListActivity list = MatchFlow.tile();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeLayout);
        // The test waits for the spinner to stop, so the emptiness check runs after the failed
        // load and not before any load.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(0, MatchFlow.size(MatchFlow.list(list)));
        assertFalse(MatchFlow.shown(list).contains("大赛"));
    }

    @Test
    public void hubOpensAfterTheSignupCheckWithItsTiles() {
        MatchHomeActivity hub = MatchFlow.openHub();
        assertEquals("c1", hub.getIntent().getStringExtra(""));
        // The default here is true, so the assertion passes only if the hub got isSignup
        // explicitly set to false.
        assertFalse(hub.getIntent().getBooleanExtra("isSignup", true));
        assertTrue(MatchFlow.shown(hub).contains("评分\n投票\n排行\n评委\n服务\n章程\n花絮"));
        // The tiles and screens arrays are paired by index. getNextStartedActivity removes each
        // intent, so each loop pass sees only the intent its own tile started.
        int[] tiles = {R.id.sign_up, R.id.text_vote, R.id.text_ranking, R.id.text_judges, R.id.text_service, R.id.text_tidbit};
        Class<?>[] screens = {ScoreMainActivity.class, MatchVoteListActivity.class, RankMainActivity.class,
                JudgesListActivity.class, MatchServiceActivity.class, TidbitVideoListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the first three tiles (score, vote, ranking) carry competitionId c1; the
            // judges, service and highlights screens get none.
            assertEquals(i < 3 ? "c1" : null, intent.getStringExtra("competitionId"));
        }
    }

    @Test
    public void rulesPageOpensOnTheStandIn() throws Exception {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.text_constitution).performClick();
        WebActivity web = next(hub, WebActivity.class);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
        // The rules page must load from the backend with competition id c1 and a token parameter.
        assertTrue(url, url.startsWith(backend.base() + "/v2/app/competition/match/constitutionPage?id=c1&token="));
        String page = fetch(url);
        assertTrue(page, page.contains("第五届青少年钢琴大赛 章程") && page.contains("满分一百分"));
    }

    @Test
    public void judgeScoresAnEntryAndBothTabsReload() throws Exception {
        MatchHomeActivity hub = MatchFlow.openHub();
        hub.findViewById(R.id.sign_up).performClick();
        ScoreMainActivity main = next(hub, ScoreMainActivity.class);
        RecyclerView unscored = (RecyclerView) UnScoreFragment.getInstance().getView().findViewById(R.id.recyclerView);
        RecyclerView scored = (RecyclerView) ScoreFragment.getInstance().getView().findViewById(R.id.recyclerView);
        // In c1, seven entries start unscored and one starts scored, and both tabs load
        // independently.
        waitFor(() -> unscored.getAdapter().getItemCount() == 7 && scored.getAdapter().getItemCount() == 1);
        assertTrue(texts(rowAt(scored, 0)).contains("李小雨\n致爱丽丝\n"));

        rowAt(unscored, 0).performClick();
        ScoreActivity score = next(main, ScoreActivity.class);
        assertTrue(MatchFlow.shown(score).contains("张子涵"));
        waitFor(() -> MatchFlow.loaded(((cn.jzvd.JzvdStd) score.findViewById(R.id.videoplayer)).thumbImageView));
        EditText input = (EditText) score.findViewById(R.id.score);
        // Each of these four inputs is refused with the same toast and sends nothing. The server
        // check below confirms e2 has not been scored yet.
        for (String refused : new String[]{"", "100", "0", "."}) {
            input.setText(refused);
            score.findViewById(R.id.submit).performClick();
            assertEquals("\u8bf7\u8f93\u5165\u60a8\u7684\u8bc4\u5206\u503c", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(api("competition/score/list?competitionId=c1&type=1").contains("\"signup_id\":\"e2\""));
        // 88.5 is accepted. The submit button is then hidden, and both tabs reload: unscored goes
        // from 7 to 6 and scored from 1 to 2.
        input.setText("88.5");
        score.findViewById(R.id.submit).performClick();
        waitFor(() -> score.findViewById(R.id.submit).getVisibility() == View.GONE);
        waitFor(() -> unscored.getAdapter().getItemCount() == 6 && scored.getAdapter().getItemCount() == 2);
        // The server keeps the score with two decimals, so 88.5 is stored as 88.50.
        assertTrue(api("competition/score/list?competitionId=c1&type=1").contains("\"signup_id\":\"e2\",\"competition_id\":\"c1\","
                + "\"real_name\":\"张子涵\",\"song_name\":\"小步舞曲\",\"score\":\"88.50\""));
        // A second ScoreActivity built from the same intent still shows submit; the server refuses
        // the repeat mark, and the button stays visible.
        ScoreActivity stale = open(ScoreActivity.class, score.getIntent());
        ((EditText) stale.findViewById(R.id.score)).setText("90");
        stale.findViewById(R.id.submit).performClick();
        waitFor(() -> "您已为该选手评分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, stale.findViewById(R.id.submit).getVisibility());

        rowAt(scored, 1).performClick();
        ScoreActivity review = next(main, ScoreActivity.class);
        // Opening an entry from the scored tab hides the whole input layout.
        assertEquals(View.GONE, review.findViewById(R.id.layout_score).getVisibility());
    }

    @Test
    public void closingTheScoreScreensWhileAScoreIsOnItsWayKeepsTheScoreAndLetsGoOfTheTabs() throws Exception {
        // Row 1 opens the hub of c2, whose unscored tab holds twelve entries.
        MatchHomeActivity hub = MatchFlow.openHub(1);
        hub.findViewById(R.id.sign_up).performClick();
        // ActivityController is used instead of next so the test can pause, stop and destroy the
        // screens itself at a chosen moment.
        ActivityController<ScoreMainActivity> main = Robolectric.buildActivity(ScoreMainActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        ScoreFragment scoredTab = ScoreFragment.getInstance();
        UnScoreFragment unscoredTab = UnScoreFragment.getInstance();
        RecyclerView unscored = (RecyclerView) unscoredTab.getView().findViewById(R.id.recyclerView);
        waitFor(() -> unscored.getAdapter().getItemCount() == 12);
        rowAt(unscored, 0).performClick();
        ActivityController<ScoreActivity> score = Robolectric.buildActivity(ScoreActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        ((EditText) score.get().findViewById(R.id.score)).setText("90");
        // The count of giveAMark answers served so far lets answered wait for exactly one more.
        int marks = backend.served("competition/score/giveAMark");
        // The toast log is cleared so shownToastCount counts only what happens after submit.
        ShadowToast.reset();
        score.get().findViewById(R.id.submit).performClick();
        // The screen is destroyed right after the click, before the backend has answered.
        score.pause().stop().destroy();
        answered("competition/score/giveAMark", marks + 1);
        // The late answer must show no toast from the destroyed screen, yet the score for e9 still
        // reaches the server.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(api("competition/score/list?competitionId=c2&type=1").contains("\"signup_id\":\"e9\""));

        main.pause().stop().destroy();
        // Once ScoreMainActivity is destroyed, getInstance must return new fragments, not the ones
        // tied to the closed screen.
        assertNotSame(scoredTab, ScoreFragment.getInstance());
        assertNotSame(unscoredTab, UnScoreFragment.getInstance());
    }
}
