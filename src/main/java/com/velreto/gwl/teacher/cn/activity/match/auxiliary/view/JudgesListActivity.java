/*
 * Lists judges in a two-column grid with pull-to-refresh and load-more paging, and opens
 * JudgeDetailsActivity with the tapped judge's id. The page field holds the next page to request:
 * onRefresh resets it to 1, onLoadMoreRequested reuses it, and showJudges advances it after each
 * success. showError leaves page unchanged, so a failed page is requested again. The swipe layout
 * is disabled while a request runs and re-enabled by either callback, and initView creates the
 * presenter before setupRecyclerView and onRefresh use it.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter.JudgesAdapter;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter.ParityItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgesModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter.AuxiliaryContract;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter.AuxiliaryPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.Collection;

public class JudgesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, JudgesView {
    private GridLayoutManager layoutManager;
    private JudgesAdapter adapter;
    private AuxiliaryContract presenter;
    /**
     * Next page number to request, starting at 1 and sent to the presenter as a string.
     */
    private int page = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private void setupRecyclerView() {
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));


        // Two spans per row; the SpanSizeLookup below gives every item one span, so each judge
        // takes half a row.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        ParityItemDecoration decoration =
                new ParityItemDecoration(8);
        mRecyclerView.addItemDecoration(decoration);

        // Starts with no data; the first page arrives through showJudges.
        adapter = new JudgesAdapter(this, null);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps load-more from firing while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JudgesModel.Data.List item = (JudgesModel.Data.List) adapter.getData().get(position);
                Intent intent = new Intent(JudgesListActivity.this, JudgeDetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Disabling the swipe layout blocks a second pull until showJudges or showError turns it
        // back on.
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadJudges(page + "");

    }

    @Override
    public void showJudges(JudgesModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Page 1 replaces the whole list and any later page is appended, so a refresh drops the
        // old items.
        if (page == 1) {
            adapter.setNewData(model.getData().getList());
        } else {
            adapter.addData((Collection) model.getData().getList());
        }

        page = page + 1;
        // Example: with total 25 and 10 items per response, the size goes 10, 20, then 30 ≥ 25, so
        // the third response ends paging. An empty later page leaves the size unchanged, and
        // load-more stays open while total is still higher.
        if (adapter.getData().size() >= model.getData().getTotal()) {
            adapter.loadMoreEnd(false);// 加载全部
        } else {
            adapter.loadMoreComplete();// 成功获取更多，打开加载更多功能
        }
        mSwipeRefreshLayout.setEnabled(true);

    }

    @Override
    public void showError() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Marks the load-more footer as failed without touching page, so the retry asks for the
        // same page.
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadJudges(page + "");
    }

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_judges_list_activity);
    }

    @Override
    public void initView() {
        super.initView();

        setupToolbar();
        presenter = new AuxiliaryPresenter(this, this);
        setupRecyclerView();
        // Calling onRefresh directly does not show the spinner, so setRefreshing(true) turns it on
        // by hand.
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
