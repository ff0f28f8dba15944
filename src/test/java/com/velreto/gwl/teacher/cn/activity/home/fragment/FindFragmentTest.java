/*
 * Tests the Find tab on the main screen: its carousel, its paged feed, the retry view for a failed
 * feed, banner and article links, and the tiles behind the more button. The main and grid fields
 * hold the activity and feed list within each test. The page helper reads the address the web
 * screen loaded last, so a test can fetch that page and check its contents.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.NotContentActivity;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.activity.news.view.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Find tab's carousel, feed and tiles. */
public class FindFragmentTest extends HomeTestSupport {

    private MainActivity main;
    private RecyclerView grid;

    private static String page(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void feedShowsTheCarouselAndLoadsPagesUntilTheTotal() {
        main = startMain();
        grid = feed(main);
        waitFor(() -> texts(main.findViewById(R.id.adplay_banner)).contains("春季名师大课堂开讲"));
        // The item at position 3 takes two spans of the grid, unlike ordinary feed cells.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(3));
        // Scrolling to the end loads the next page, which takes the feed from 12 to 16 items.
        scrollToEnd(grid);
        waitFor(() -> items(grid).getData().size() == 16);
        // A second scroll past 16 items loads nothing more, because the feed has reached its
        // total.
        scrollToEnd(grid);
        assertEquals(16, items(grid).getData().size());
        assertTrue(texts(grid).contains("新年音乐会回顾"));
    }

    @Test
    public void anUnreachableFeedShowsRetryWhichLoadsItAgain() {
        // Port 1 on the local host refuses connections, so the feed request fails and the retry
        // view shows.
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            main = startMain();
            View retry = main.findViewById(R.id.retry);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
            // The server address is restored before retry is tapped, so the reload goes to the
            // working backend.
            System.setProperty("api.server", backend.base());
            retry.performClick();
            feed(main);
            assertEquals(View.GONE, retry.getVisibility());
        } finally {
            // Restored again in finally, so a failed assertion cannot leave other tests pointing
            // at the unreachable port.
            System.setProperty("api.server", backend.base());
        }
    }

    @Test
    public void aCarouselAnsweredAfterMainIsGoneEndsQuietly() {
        int served = backend.served("carousel/all");
        // Main is built and destroyed while the backend's monitor is held; the test then waits for
        // one more carousel request to be served and checks that the late answer causes no crash.
        synchronized (backend) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        withoutCrash(() -> answered("carousel/all", served + 1));
    }

    @Test
    public void aBannerWithALinkOpensItsPageAndOneWithoutDoesNothing() throws Exception {
        main = startMain();
        feed(main);
        View banner = main.findViewById(R.id.adplay_banner);
        waitFor(() -> texts(banner).contains("春季名师大课堂开讲"));
        // The banner's first child holds one child view per carousel page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        pages.getChildAt(0).performClick();
        WebActivity web = next(main, WebActivity.class);
        assertEquals("春季名师大课堂开讲", text(web, R.id.title));
        assertTrue(fetch(page(web)).contains("本季名师大课堂共十讲"));

        // The second page has no link, so tapping it must start no activity.
        pages.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFeedArticleOpensItsNewsPage() throws Exception {
        main = startMain();
        grid = feed(main);
        View card = rowAt(grid, 1);
        assertTrue(texts(card).contains("春季名师大课堂开讲"));
        tap(grid, card);
        // The article's url extra is https, while the web screen loads the backend's news address,
        // which the next assertion checks exactly.
        assertTrue(shadowOf(main).peekNextStartedActivity().getStringExtra("url").startsWith("https://"));
        String page = page(next(main, WebActivity.class));
        assertEquals(backend.base() + "/v2/app/news/info?token=&news_id=1", page);
        assertTrue(fetch(page).contains("本季名师大课堂共十讲"));
    }

    @Test
    public void moreShowsAndHidesTheExtraTiles() {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        main = started.get();
        View more = main.findViewById(R.id.layout_more);
        main.findViewById(R.id.layout_ts).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        main.findViewById(R.id.layout_ts).performClick();
        assertEquals(View.GONE, more.getVisibility());

        main.findViewById(R.id.layout_ts).performClick();
        main.findViewById(R.id.layout_xwzx).performClick();
        next(main, NewsActivity.class);
        // Leaving for the news screen and coming back must close the extra tiles again.
        started.pause().stop().restart().start().resume();
        assertEquals(View.GONE, more.getVisibility());
        main.findViewById(R.id.layout_ts).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void theBrochureAndCoursesTilesOpenTitleOnlyPages() {
        main = startMain();
        int[] tiles = {R.id.layout_zsjz, R.id.layout_jpkc};
        String[] titles = {"招生简章", "精品课程"};
        for (int i = 0; i < tiles.length; i++) {
            // The more button is tapped before each tile, because the extra tiles show only while
            // it is open.
            main.findViewById(R.id.layout_ts).performClick();
            main.findViewById(tiles[i]).performClick();
            // These tiles open a screen with only a title, checked through the toolbar's trimmed
            // text.
            assertEquals(titles[i], texts(next(main, NotContentActivity.class).findViewById(R.id.toolbar)).trim());
        }
    }
}
