/*
 * Shows a popularity ranking for one competition as a vertical list under a titled header, loaded
 * in one request with no paging. The first display and each pull-to-refresh both go through
 * onRefresh(), which asks RankPresenterImpl to load; the presenter answers through the
 * PopularityView callbacks showPopularityList() or onLoadFailed(). The swipe gesture is off while
 * a request is outstanding, and each callback turns it back on.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.rank.adapter.PopularityAdapter;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;
import com.velreto.gwl.teacher.cn.activity.match.rank.presenter.RankPresenter;
import com.velreto.gwl.teacher.cn.activity.match.rank.presenter.RankPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseFragment;

public class PopularityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PopularityView {
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  private PopularityAdapter adapter;
  private String competitionId = null;
  private RankPresenter presenter;

  private static PopularityFragment instance;

  /**
   * Returns one cached instance, created on the first call; every later call gets that same
   * object, with its arguments and views.
   */
  public static PopularityFragment getInstance() {
    if (instance == null) {
      instance = new PopularityFragment();
    }
    return instance;
  }

  /**
   * Inflated against the RecyclerView's parent only for layout parameters; attachToRoot false
   * leaves adding the view to the adapter.
   */
  private View createHeaderView() {
    View view =
        getActivity().getLayoutInflater()
            .inflate(R.layout.layout_popularity_head_view, (ViewGroup) mRecyclerView.getParent(), false);
    ((TextView) view.findViewById(R.id.banner_title))
        .setText("综合人气排行榜");
    return view;
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_popularity_fragment, null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Requires an arguments Bundle set before attachment; without one, getArguments() returns null
    // and this line throws.
    competitionId = getArguments().getString("competitionId");
    presenter = new RankPresenterImpl(this, getActivity());
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    initAdapter();
    onRefresh();
    // Calling onRefresh() directly does not show the indicator, so it is switched on here.
    mSwipeRefreshLayout.setRefreshing(true);
  }

  void initAdapter() {
    this.adapter = new PopularityAdapter(getActivity(), null);
    adapter.bindToRecyclerView(mRecyclerView);
    mRecyclerView.setAdapter(this.adapter);
    adapter.addHeaderView(createHeaderView());
  }

  @Override
  public void onRefresh() {
    // Re-enabled in showPopularityList() or onLoadFailed(), so a second pull cannot send another
    // request in the meantime.
    mSwipeRefreshLayout.setEnabled(false);
    // "1" is the type value sent to the ranking endpoint; the list comes in one request.
    presenter.loadPopularityList(competitionId, "1");
  }

  @Override
  public void showPopularityList(PopularityListModel model) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.setEnableLoadMore(true);
    // Replaces all rows with the response list; the header added in initAdapter() stays.
    adapter.setNewData(model.getData().getList());
    adapter.loadMoreComplete();
    mSwipeRefreshLayout.setEnabled(true);
  }

  @Override
  public void onLoadFailed() {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.setEnableLoadMore(true);
    // Existing rows stay; only the adapter's load-more state is set to failed.
    adapter.loadMoreFail();
    mSwipeRefreshLayout.setEnabled(true);
  }
}
