/*
 * Shows the ranking for one group of a competition as a pull-to-refresh list with a header banner.
 * initView reads title, competitionId and groupId from the Intent and creates a RankPresenterImpl
 * with this activity as its view. It then builds the adapter and header and calls onRefresh for
 * the first load. Results come back through SpecialtyMoreView: showRankList replaces the rows and
 * stops the spinner, and showLoadFailed stops it and marks the load as failed.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.adapter.SpecialtyMoreAdapter;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;
import com.velreto.gwl.teacher.cn.activity.match.rank.presenter.RankPresenter;
import com.velreto.gwl.teacher.cn.activity.match.rank.presenter.RankPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

public class SpecialtyMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SpecialtyMoreView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RankPresenter presenter;
    private TextView bannerTitle;
    private SpecialtyMoreAdapter adapter;
    private String title;
    private String competitionId;
    private String groupId;

    private View createHeadView() {
        // Inflated against the RecyclerView's parent without attaching, so the header gets layout
        // params from that parent. It also keeps bannerTitle, which showRankList writes to.
        View headView = getLayoutInflater().inflate(R.layout.layout_popularity_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        bannerTitle = headView.findViewById(R.id.banner_title);

        return headView;
    }

    // Refresh callback; also loads the score list on start
    @Override
    public void onRefresh() {
        // The last argument, "0", is the ranking type, sent with the competition and group read
        // from the Intent.
        presenter.loadScoreList(competitionId, groupId, "0");
    }

    @Override
    public void showRankList(PopularityListModel popularityListModel) {
        bannerTitle.setText("排行榜");
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // setNewData replaces the whole list rather than appending, so each refresh shows exactly
        // the latest reply.
        adapter.setNewData(popularityListModel.getData().getList());
        adapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
    }

    void initRecyclerView() {
        // Starts empty; rows arrive only through showRankList.
        adapter = new SpecialtyMoreAdapter(this, null);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(createHeadView());

    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_specialty_more_activity);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        title = getIntent().getStringExtra("title");
        competitionId = getIntent().getStringExtra("competitionId");
        groupId = getIntent().getStringExtra("groupId");

        mTitle.setText(title);
        // The presenter must exist before onRefresh below, which calls it straight away.
        presenter = new RankPresenterImpl(this, this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0x4f, 0xad, 0x21));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs before onRefresh because a reply calls into adapter and bannerTitle, and both are
        // created here.
        initRecyclerView();
        onRefresh();
        // Calling onRefresh directly does not show the SwipeRefreshLayout indicator, so it is
        // switched on by hand for the first load.
        mSwipeRefreshLayout.setRefreshing(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in initView, which was given this activity as its view.
        presenter.detach();
    }
}
