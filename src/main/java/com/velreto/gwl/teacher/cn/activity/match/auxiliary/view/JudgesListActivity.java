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

import com.a.a.a.a.b_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.a.JudgesAdapter;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.a.ParityItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgesModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.b.AuxiliaryContract;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.b.AuxiliaryPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.Collection;

public class JudgesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        b_2.d, JudgesView {
    private GridLayoutManager layoutManager;
    private JudgesAdapter adapter;
    private AuxiliaryContract presenter;
    private int page = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private void setupRecyclerView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));


        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.c(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        ParityItemDecoration decoration =
                new ParityItemDecoration(8);
        mRecyclerView.a(decoration);

        adapter = new JudgesAdapter(this, null);
        adapter.a(new b_2.e() {
            @Override
            public int a(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        mRecyclerView.setAdapter(adapter);

        adapter.a(this, mRecyclerView);
        adapter.c();
        mRecyclerView.a(new com.a.a.a.a.c.a() {
            @Override
            public void e(b_2 adapter, View view, int position) {
                JudgesModel.Data.List item = (JudgesModel.Data.List) adapter.l().get(position);
                Intent intent = new Intent(JudgesListActivity.this, JudgeDetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadJudges(page + "");

    }

    @Override
    public void showJudges(JudgesModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.b(true);
        if (page == 1) {
            adapter.a(model.getData().getList());
        } else {
            adapter.a((Collection) model.getData().getList());
        }

        page = page + 1;
        if (adapter.l().size() >= model.getData().getTotal()) {
            adapter.a(false);// 加载全部
        } else {
            adapter.j();// 成功获取更多，打开加载更多功能
        }
        mSwipeRefreshLayout.setEnabled(true);

    }

    @Override
    public void showError() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.b(true);
        adapter.k();
    }

    @Override
    public void c_() {
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadJudges(page + "");
    }

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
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
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.execute();
    }
}
