/*
 * Paged list of competitions. A refresh or a scroll-triggered load asks MatchPresenter for one
 * page, and the presenter answers through showMatch or showLoadFailed. Tapping an item stores its
 * id and asks for its sign-up state; showSignup then opens MatchHomeActivity with that id and
 * whether sign-up data came back. Swipe-refresh and load-more switch each other off while a
 * request runs, and both are switched back on in the two callbacks.
 */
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

import com.chad.library.adapter.base.BaseQuickAdapter;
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
    BaseQuickAdapter.RequestLoadMoreListener,
    MatchHomeView {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  private MatchListAdapter adapter;
  private MatchPresenter presenter;
  /**
   * Holds the next page to request: 1 after a refresh, and raised only after a successful load, so
   * a failed load retries the same page.
   */
  private int page = 1;
  /**
   * Remembers the tapped item's id until the sign-up response arrives, because showSignup receives
   * only the SignupModel.
   */
  private String selectedId;

  @Override
  public void onRefresh() {
    page = 1;
    // Load-more is switched off so a scroll cannot fetch a later page while page 1 is being
    // reloaded; showMatch and showLoadFailed switch it back on.
    adapter.setEnableLoadMore(false);
    presenter.loadMatchList("", page + "", "");
  }

  @Override
  public void showMatch(MatchModel match) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.setEnableLoadMore(true);
    // Page 1 replaces all items and later pages append, so a refresh drops stale rows.
    if (page == 1) {
      adapter.setNewData(match.getData().getList());
    } else {
      // later pages are appended to the existing items
      adapter.addData((Collection) match.getData().getList());
    }

    // Example: after the first page arrives, page goes from 1 to 2, so the next
    // onLoadMoreRequested asks for page "2".
    page++;
    // The end is reached once loaded rows reach the server total; for example, with a total of 25,
    // 20 rows call loadMoreComplete and 25 rows call loadMoreEnd(false), which stops further
    // requests.
    if (adapter.getData().size() >= match.getData().getTotal()) {
      adapter.loadMoreEnd(false);
    } else {
      adapter.loadMoreComplete();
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
  public void showLoadFailed() {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.setEnableLoadMore(true);
    // loadMoreFail lets the adapter offer a retry, and since page was not raised, that retry
    // requests the same page.
    adapter.loadMoreFail();
    mSwipeRefreshLayout.setEnabled(true);
  }

  @Override
  public void onLoadMoreRequested() {
    // Swipe-refresh is disabled while more rows load so a refresh cannot reset page mid-request.
    mSwipeRefreshLayout.setEnabled(false);
    presenter.loadMatchList("", page + "", "");
  }

  @Override
  public void initCreate(Bundle savedInstanceState) {
    super.initCreate(savedInstanceState);
    setContentView(R.layout.layout_math_list_activity);
  }

  @Override
  public void initView() {
    super.initView();

    // Created before onRefresh is first called, because onRefresh calls straight into the
    // presenter.
    presenter = new MatchPresenterImpl(this, this);

    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
    RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(manager);

    initRecyclerView();
    initToolbar();

    // Must come after initRecyclerView, because onRefresh uses the adapter created there.
    onRefresh();
    // A refresh started in code shows no spinner by itself, so the indicator is switched on by
    // hand for the first load.
    mSwipeRefreshLayout.setRefreshing(true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  void initToolbar() {
    setSupportActionBar(mToolbar);
    setTitle("");
    mToolbar.setPadding(0, statusBarHeight, 0, 0);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  void initRecyclerView() {
    adapter = new MatchListAdapter(this, null);
    adapter.openLoadAnimation(3);
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the activity's adapter field rather than the callback's raw adapter
        // parameter, so getId is available on the element type.
        selectedId = MatchListActivity.this.adapter.getData().get(position).getId();
        presenter.loadSignup(MatchListActivity.this.adapter.getData().get(position).getId());
      }
    });
  }
}
