/*
 * Tests the news list opened from the Find tab: it pages from ten items to its total of twelve,
 * and a tap on the last item opens the article in WebActivity. The test also checks that a pause
 * and resume of the article reach the WebView without reloading it.
 */
package com.velreto.gwl.teacher.cn.activity.news.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/** The news list from the Find tab's extra tiles, paged, and an article. */
public class NewsActivityTest extends HomeTestSupport {

    @Test
    public void newsListPagesUntilTheTotalAndATapOpensTheArticle() throws Exception {
        MainActivity main = startMain();
        // layout_xwzx can only be clicked after layout_ts has been clicked.
        main.findViewById(R.id.layout_ts).performClick();
        main.findViewById(R.id.layout_xwzx).performClick();
        NewsActivity news = next(main, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> items(list).getData().size() == 10);
        scrollToEnd(list);
        waitFor(() -> items(list).getData().size() == 12);
        scrollToEnd(list);
        // A further scroll at the total must not load more, so the count stays at twelve.
        assertEquals(12, items(list).getData().size());

        // Row 11 is the twelfth and last item.
        View row = rowAt(list, 11);
        assertTrue(texts(row).contains("新年音乐会回顾"));
        tap(list, row);
        // The url extra handed over is https. The WebView is then expected to load the backend's
        // news/info URL for news_id 12, and the fetched page must contain the article's text.
        assertTrue(shadowOf(news).peekNextStartedActivity().getStringExtra("url").startsWith("https://"));
        WebActivity article = next(news, WebActivity.class);
        WebView web = article.findViewById(R.id.webView1);
        assertEquals(backend.base() + "/v2/app/news/info?token=&news_id=12", shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("感谢每一位参演的师生"));

        // The reader switches apps and comes back: the page is paused and resumed, not loaded again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(article);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(article);
        // Pause and resume must reach the WebView with zero reload calls.
        assertEquals(0, shadowOf(web).getReloadInvocations());
        assertTrue(shadowOf(web).wasOnPauseCalled() && shadowOf(web).wasOnResumeCalled());
    }
}
