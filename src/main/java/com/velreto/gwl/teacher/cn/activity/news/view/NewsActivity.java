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

import com.a.a.a.a.b_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.news.adapter.NewsAdapter;
import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;
import com.velreto.gwl.teacher.cn.activity.news.presenter.NewsPresenter;
import com.velreto.gwl.teacher.cn.activity.news.presenter.NewsPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.util.Collection;

public class NewsActivity extends BaseActivity implements SwipeRefreshLayout.b, b_2.d, NewsView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Toolbar toolbar;
    private NewsAdapter newsAdapter;
    private NewsPresenter newsPresenter;
    private int page = 1;

    @Override
    public void a() {
        page = 1;
        newsAdapter.b(false);
        newsPresenter.loadNewsList2("", "" + page, "" + 10);
    }

    @Override
    public void showNewsList(NewsModel newsModel) {
        mSwipeRefreshLayout.setRefreshing(false);
        newsAdapter.b(true);
        if (page == 1) {
            newsAdapter.a(newsModel.getData().getNews_list());
        } else {
            newsAdapter.a((Collection) newsModel.getData().getNews_list());
        }
        page++;
        if (newsAdapter.l().size() >= newsModel.getData().getTotal()) {
            newsAdapter.a(false);
        } else {
            newsAdapter.j();
        }
        mSwipeRefreshLayout.setEnabled(true);

    }

    @Override
    public void showLoadError() {
        mSwipeRefreshLayout.setRefreshing(false);
        newsAdapter.b(true);
        newsAdapter.k();
    }

    @Override
    public void c_() {
        mSwipeRefreshLayout.setEnabled(false);
        newsPresenter.loadNewsList2("", "" + page, "" + 10);
    }

    void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
    }

    void setupRecyclerView() {
        newsAdapter = new NewsAdapter(this, null);
        newsAdapter.j(3);
        newsAdapter.a(this, mRecyclerView);
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.a(new com.a.a.a.a.c.a() {
            @Override
            public void e(b_2 adapter, View view, int position) {
                NewsModel.Data.News_list news_list = newsAdapter.l().get(position);
                String url = "http://teacher-api.example/v2/app/news/info?token=" + AppInfo.getLoginToken() + "&news_id=" + news_list.getId();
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
        newsPresenter = new NewsPresenterImpl(this, this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupRecyclerView();
        setupToolbar();
        a();
        mSwipeRefreshLayout.setRefreshing(true);
    }
}
