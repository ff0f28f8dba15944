/*
 * Shows the specialty groups of one competition in a two-column grid that loads page by page.
 * onRefresh() resets to page 1 so the result replaces the rows; scrolling to the end calls
 * onLoadMoreRequested(), whose result is appended. Both requests go through RankPresenterImpl,
 * which answers via showSpecialtyList(); that callback advances the page and ends paging once the
 * loaded count reaches the server total. Tapping a group's more button opens SpecialtyMoreActivity
 * with the group's name and id and the competition id.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter.ParityItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.rank.adapter.SpecialtyAdapter;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.match.rank.presenter.RankPresenter;
import com.velreto.gwl.teacher.cn.activity.match.rank.presenter.RankPresenterImpl;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.SpecialtyMoreActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;

import java.util.Collection;

public class SpecialtyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SpecialtyView {
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  private SpecialtyAdapter adapter;
  private String competitionId = null;
  private GridLayoutManager layoutManager;
  /**
   * Next page number to request; 1 on a fresh load, raised by one after every delivered result.
   */
  private int page = 1;
  private RankPresenter presenter;

  private static SpecialtyFragment instance;

  /**
   * Returns one cached instance, created on the first call and shared by all later callers.
   */
  public static SpecialtyFragment getInstance() {
    if (instance == null) {
      instance = new SpecialtyFragment();
    }
    return instance;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return  inflater.inflate(R.layout.layout_specialty_fragment, null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Throws if no arguments Bundle was set, since getArguments() then returns null.
    competitionId = getArguments().getString("competitionId");
    presenter = new RankPresenterImpl(this, getActivity());
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
    layoutManager = new GridLayoutManager(getActivity(), 2);
    layoutManager.setAutoMeasureEnabled(true);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setNestedScrollingEnabled(false);
    ParityItemDecoration decoration = new ParityItemDecoration(8);
    mRecyclerView.addItemDecoration(decoration);
    initRecyclerView();
    onRefresh();
    mSwipeRefreshLayout.setRefreshing(true);
  }

  private void initRecyclerView() {
    adapter = new SpecialtyAdapter(getActivity(), null);
    adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
      @Override
      public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Every item fills one of the two spans, so each row holds two items.
        return 1;
      }
    });
    // Load-more requests arrive in onLoadMoreRequested() when the list scrolls near its end.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.btn_more) {
          // position indexes the list returned by getData(). The cast assumes every item there is a
          // SpecialtyModel.Data.List.
          SpecialtyModel.Data.List data = (SpecialtyModel.Data.List) baseQuickAdapter.getData().get(position);
          Intent intent = new Intent(getActivity(), SpecialtyMoreActivity.class);
          intent.putExtra("title", data.getGroup_name());
          intent.putExtra("groupId", data.getId());
          intent.putExtra("competitionId", competitionId);
          SpecialtyFragment.this.startActivity(intent);
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    // Resetting first makes showSpecialtyList() replace the rows instead of appending them.
    page = 1;
    mSwipeRefreshLayout.setEnabled(false);
    this.presenter.loadSpecialtyList(competitionId, page + "");
  }

  @Override
  public void onLoadMoreRequested() {
    // The swipe is turned off during paging so a refresh cannot reset page while this request is
    // in flight; showSpecialtyList() turns it back on.
    mSwipeRefreshLayout.setEnabled(false);
    presenter.loadSpecialtyList(competitionId, page + "");
  }

  @Override
  public void showSpecialtyList(SpecialtyModel model) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.setEnableLoadMore(true);
    // page is 1 only for the first load or a refresh; any larger value means a page to append.
    if (page == 1) {
      adapter.setNewData(model.getData().getList());
    } else {
      adapter.addData((Collection) model.getData().getList());
    }
    // For example, after the first result page becomes 2, so the next onLoadMoreRequested() asks for page 2.
    page ++;
    // The loaded count is compared with the server total. With total 25, 20 loaded items lead to
    // loadMoreComplete(), and 25 lead to loadMoreEnd(false).
    if (adapter.getData().size() >= model.getData().getTotal()) {
      // false keeps the end-of-list footer visible instead of hiding it.
      adapter.loadMoreEnd(false);
    } else {
      adapter.loadMoreComplete();
    }
    mSwipeRefreshLayout.setEnabled(true);
  }
}
