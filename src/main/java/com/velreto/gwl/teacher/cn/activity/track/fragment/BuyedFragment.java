/*
 * Shows the user's purchased tracks in a RecyclerView with pull-to-refresh. Setup waits for
 * onLazyLoad, which creates the presenter and adapter and then starts the first load. Results come
 * back through the BuyedTrackView callbacks. Tapping an item opens TrackPlayActivity with that
 * track serialized in the extras. A BuySeccess event on EventBus reloads the list, and the
 * fragment is registered for events between onActivityCreated and onDestroyView.
 */
package com.velreto.gwl.teacher.cn.activity.track.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.adapter.TrackQuickAdapter;
import com.velreto.gwl.teacher.cn.activity.track.model.BuySeccess;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.track.presenter.TrackPresenter;
import com.velreto.gwl.teacher.cn.activity.track.presenter.TrackPresenterImpl;
import com.velreto.gwl.teacher.cn.activity.tracklplay.view.TrackPlayActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BuyedTrackView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TrackQuickAdapter adapter;
    private TrackPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_buyed, null);
    }

    @Override
    protected void onLazyLoad() {
        // Both the presenter and the adapter exist only from here on, so onRefresh must not run
        // before this method.
        presenter = new TrackPresenterImpl(getActivity(),this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        onRefresh();
        // Calling onRefresh in code does not show the spinner, so it is turned on by hand until
        // showTracks or showLoadError clears it.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    void initAdapter() {
        // Starts with no data, so the empty-track layout shows until a response arrives.
        adapter = new TrackQuickAdapter(getActivity(), null);
        adapter.openLoadAnimation(1);
        // Must come before setEmptyView(int), which inflates that layout against the bound
        // RecyclerView.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.layout_not_buyed_track_list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's own adapter field, which the callback parameter of the
                // same name hides.
                TrackModel.Data.Tracks tracks = BuyedFragment.this.adapter.getData().get(position);
                com.orhanobut.logger.Logger.d(tracks.getName());

                Intent intent = new Intent(getActivity(), TrackPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tracks", tracks);
                intent.putExtras(bundle);
                BuyedFragment.this.startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Load-more stays off while a full reload runs, so the two never overlap.
        adapter.setEnableLoadMore(false);
        presenter.loadBuyedTracks();
    }

    @Override
    public void showTracks(TrackModel response) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Replaces the whole list, and loadMoreEnd(false) marks it as complete, so no further page
        // is requested.
        adapter.setNewData(response.getData().getTracks());
        adapter.loadMoreEnd(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showLoadError() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Leaves the current rows in place and puts the load-more footer into its failed state.
        adapter.loadMoreFail();
    }

    private int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuySeccess(BuySeccess buySeccess){
        // An event can arrive before onLazyLoad has built the presenter and adapter; in that case
        // it is ignored.
        if (presenter == null) return;
        onRefresh();
    }
}
