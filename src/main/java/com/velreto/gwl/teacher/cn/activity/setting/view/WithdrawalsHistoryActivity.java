/*
 * Paged withdrawal history with pull-to-refresh and load-more. Both gestures request the page
 * number held in page; showWithdrawHistory replaces or appends rows, advances page, and checks the
 * reported total to decide whether more can load. Refresh and load-more shut each other off until
 * a reply arrives.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.adapter.WithdrawHistoryAdapter;
import com.velreto.gwl.teacher.cn.activity.setting.model.WidthdrawHistoryModel;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.WithdrawHistoryContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.WithdrawHistoryPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;


public class WithdrawalsHistoryActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, WithdrawHistoryView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private WithdrawHistoryAdapter adapter;
    private WithdrawHistoryContract presenter;
    /**
     * Next page to request, starting at 1; onRefresh resets it and each reply increments it, so it
     * is still 1 only when a fresh list is expected.
     */
    private int page = 1;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_withdrawals_history_acitivty);
    }

    void initToolbar(){
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        presenter = new WithdrawHistoryPresenterImpl(this, this);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0x4f, 0xad, 0x21));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before onRefresh, which calls setEnableLoadMore on it.
        initAdapter();
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is off during a refresh so a scroll cannot request page 2 while page 1 is
        // being replaced; showWithdrawHistory turns it back on.
        adapter.setEnableLoadMore(false);
        presenter.loadWithdrawHistory(page + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads, so a refresh cannot reset page
        // mid-request; showWithdrawHistory enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadWithdrawHistory(page + "");
    }

    void initAdapter() {
        adapter = new WithdrawHistoryAdapter(this, null);
        adapter.openLoadAnimation(1);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showWithdrawHistory(WidthdrawHistoryModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // page is still 1 only for the first reply after a refresh, which replaces the list; later
        // replies append.
        if (page == 1) {
            adapter.setNewData(model.getData().getWithdraw_apply_list());
        } else {
            adapter.addData(model.getData().getWithdraw_apply_list());
        }
        page += 1;
        // With total 25 and 10 rows per reply, sizes 10 and 20 call loadMoreComplete; the last
        // reply brings 25, which is not below the total, so loadMoreEnd stops further requests.
        if(adapter.getData().size() >= model.getData().getTotal()){
            adapter.loadMoreEnd(false);
        }else{
            adapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setEnabled(true);
    }
}
