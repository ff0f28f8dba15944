/*
 * Screen that lists news with pull-to-refresh and paging of 10 items per request. The activity
 * drives NewsPresenterImpl through onRefresh and onLoadMoreRequested and receives results through
 * the NewsView callbacks, which update NewsAdapter. The page field is shared state: it is reset to
 * 1 on refresh and advanced only after a successful response, so a failed page is requested again
 * on the next attempt. Tapping an item opens WebActivity on an article URL built from the login
 * token and the item id.
 */
package com.velreto.gwl.teacher.cn.activity.news.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.news.adapter.NewsAdapter;
import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;
import com.velreto.gwl.teacher.cn.activity.news.presenter.NewsPresenter;
import com.velreto.gwl.teacher.cn.activity.news.presenter.NewsPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;


public class NewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, NewsView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Toolbar toolbar;
    private NewsAdapter newsAdapter;
    private NewsPresenter newsPresenter;
    /**
     * Next page to request, starting at 1; on page 1 the response replaces the list instead of
     * being appended.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        page = 1;
        // Paging is switched off during a refresh so a load-more request cannot run alongside the
        // page-1 request; showNewsList turns it back on.
        newsAdapter.setEnableLoadMore(false);
        newsPresenter.loadNewsList("", "" + page, "" + 10);
    }

    @Override
    public void showNewsList(NewsModel newsModel) {
        mSwipeRefreshLayout.setRefreshing(false);
        newsAdapter.setEnableLoadMore(true);
        // Replacing the data on page 1 is how a refresh discards stale items; later pages are
        // appended.
        if (page == 1) {
            newsAdapter.setNewData(newsModel.getData().getNews_list());
        } else {
            newsAdapter.addData(newsModel.getData().getNews_list());
        }
        page++;
        // Compares the loaded count with the server total. For example, with a total of 23, pages
        // 1 and 2 give 20 items, so loading continues. Page 3 gives 23, and loadMoreEnd stops
        // further requests.
        if (newsAdapter.getData().size() >= newsModel.getData().getTotal()) {
            newsAdapter.loadMoreEnd(false);
        } else {
            newsAdapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setEnabled(true);

    }

    @Override
    public void showLoadError() {
        mSwipeRefreshLayout.setRefreshing(false);
        newsAdapter.setEnableLoadMore(true);
        // page is not incremented on failure, so the next load-more request asks for the same page
        // again.
        newsAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads so a refresh cannot reset page
        // mid-request; showNewsList enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        newsPresenter.loadNewsList("", "" + page, "" + 10);
    }

    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        // Pads the toolbar by BaseActivity's statusBarHeight so its content sits below the status
        // bar.
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void setupRecyclerView() {
        // Passes this Activity as the context NewsAdapter casts to Activity; the list starts empty
        // and is filled by the first setNewData.
        newsAdapter = new NewsAdapter(this, null);
        newsAdapter.openLoadAnimation(3);
        newsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsModel.Data.News_list news_list = newsAdapter.getData().get(position);
                // The article opens in WebActivity with the login token and the item's news id
                // appended as query parameters.
                String url = "https://teacher-api.example/v2/app/news/info?token=" + AppInfo.getLoginToken() + "&news_id=" + news_list.getId();
                Intent intent = new Intent(NewsActivity.this, WebActivity.class);
                intent.putExtra("title", "新闻资讯");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_news);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter, swipe layout and adapter must exist before onRefresh below, which uses
        // newsAdapter and newsPresenter.
        newsPresenter = new NewsPresenterImpl(this, this);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupRecyclerView();
        setupToolbar();
        // The response arrives later on the main thread, so turning the indicator on after the
        // call still shows it until showNewsList or showLoadError clears it.
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
    }
}
