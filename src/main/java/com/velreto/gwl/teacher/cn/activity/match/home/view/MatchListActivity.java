package com.velreto.gwl.teacher.cn.activity.match.home.view;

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
import com.velreto.gwl.teacher.cn.activity.match.home.adapter.MatchListAdapter;
import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchModel;
import com.velreto.gwl.teacher.cn.activity.match.home.model.SignupModel;
import com.velreto.gwl.teacher.cn.activity.match.home.presenter.MatchPresenter;
import com.velreto.gwl.teacher.cn.activity.match.home.presenter.MatchPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.Collection;

public class MatchListActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener,
    b_2.d,
    MatchHomeView {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  private MatchListAdapter adapter;
  private MatchPresenter presenter;
  private int page = 1;
  private String selectedId;

  @Override
  public void onRefresh() {
    page = 1;
    adapter.b(false);
    presenter.getMatchList2("", page + "", "");
  }

  @Override
  public void showMatch(MatchModel match) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.b(true);
    if (page == 1) {
      adapter.a(match.getData().getList());
    } else {
      // later pages are appended to the existing items
      adapter.a((Collection) match.getData().getList());
    }

    page++;
    if (adapter.l().size() >= match.getData().getTotal()) {
      adapter.a(false);
    } else {
      adapter.j();
    }

    mSwipeRefreshLayout.setEnabled(true);
  }

  @Override
  public void showSignup(SignupModel signup) {
    Intent intent = new Intent(this, MatchHomeActivity.class);
    intent.putExtra("", selectedId);
    intent.putExtra("isSignup", signup.getData() != null);
    startActivity(intent);
  }

  @Override
  public void refresh() {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.b(true);
    adapter.k();
  }

  @Override
  public void c_() {
    mSwipeRefreshLayout.setEnabled(false);
    presenter.getMatchList2("", page + "", "");
  }

  @Override
  public void initCreate(Bundle savedInstanceState) {
    super.initCreate(savedInstanceState);
    setContentView(R.layout.layout_math_list_activity);
  }

  @Override
  public void initView() {
    super.initView();

    presenter = new MatchPresenterImpl(this, this);

    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
    RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(manager);

    initRecyclerView();
    initToolbar();

    onRefresh();
    mSwipeRefreshLayout.setRefreshing(true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.execute();
  }

  void initToolbar() {
    setSupportActionBar(mToolbar);
    setTitle("");
    mToolbar.setPadding(0, statusBarHeight, 0, 0);
    getSupportActionBar().b(true);
    getSupportActionBar().a(true);
  }

  void initRecyclerView() {
    adapter = new MatchListAdapter(this, null);
    adapter.j(3);
    adapter.a(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.a(new com.a.a.a.a.c.a() {
      @Override
      public void e(b_2 adapter, View view, int position) {
        selectedId = MatchListActivity.this.adapter.l().get(position).getId();
        presenter.signupGet2(MatchListActivity.this.adapter.l().get(position).getId());
      }
    });
  }
}
