/*
 * Shows one competition's score list, requested with type "1", in a pull-to-refresh list and opens
 * ScoreActivity for a tapped row. onActivityCreated reads competitionId from the arguments, hands
 * this fragment to a new presenter as its ScoreView, builds the list and starts the first load.
 * showScores and showLoadFailed end a load by stopping the spinner and turning the pull gesture
 * back on. A posted ChangeScoreEvent starts the same request again. onDestroy unregisters from
 * EventBus and drops the shared instance.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.fragment;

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
import com.velreto.gwl.teacher.cn.activity.match.home.adapter.ScoreListAdapter;
import com.velreto.gwl.teacher.cn.activity.match.home.presenter.ScorePresenter;
import com.velreto.gwl.teacher.cn.activity.match.home.presenter.ScorePresenterImpl;
import com.velreto.gwl.teacher.cn.activity.match.home.model.ScoreModel;
import com.velreto.gwl.teacher.cn.activity.match.home.model.event.ChangeScoreEvent;
import com.velreto.gwl.teacher.cn.activity.match.home.view.ScoreActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ScoreView {


    /**
     * Assigned by ScoreFragment_ViewBinding's constructor and set back to null by its unbind, so
     * these two fields cannot be private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ScorePresenter presenter;
    /**
     * Read from the "competitionId" argument in onActivityCreated and sent with every list
     * request; null until then.
     */
    private String competitionId = null;
    /**
     * Shared by getInstance; reset in onDestroy so a later call builds a fresh fragment.
     */
    private static ScoreFragment sInstance;
    private ScoreListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_score_fragment, null);
    }

    /**
     * Lazily creates one shared instance; every later call returns that same object, along with
     * its state, until the fragment is destroyed.
     */
    public static ScoreFragment getInstance() {
        if (sInstance == null) {
            sInstance = new ScoreFragment();
        }
        return sInstance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs non-null arguments; if the "competitionId" key is absent, the requests go out with
        // a null competitionId.
        competitionId = getArguments().getString("competitionId");
        // Built before onRefresh below, which calls the presenter straight away.
        presenter = new ScorePresenterImpl(getActivity(), this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must come before onRefresh, because the load's callbacks write into adapter.
        initAdapter();
        onRefresh();
        // Calling onRefresh directly does not show the spinner, so it is switched on here by hand.
        mSwipeRefreshLayout.setRefreshing(true);
        // Registered last and unregistered in onDestroy; only in between does refresh receive
        // ChangeScoreEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setEnabled(false);
        // "1" is this fragment's list type; UnScoreFragment makes the same call with "0".
        presenter.loadScoreList(competitionId, "1");
    }

    @Override
    public void showScores(ScoreModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);

        // A response without data leaves the rows already shown; otherwise setNewData replaces the
        // whole list.
        if (model.getData() != null) {
            adapter.setNewData(model.getData().getList());
        }
        // Ends any load-more state, then the pull disabled in onRefresh is allowed again.
        adapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    void initAdapter() {

        // Starts with no rows; they appear on the first showScores.
        adapter = new ScoreListAdapter(getActivity(), null);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // position indexes the adapter's current data, so the row is the one last set by
        // showScores; its fields become ScoreActivity extras, with "type" matching the "1" used
        // for loading.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击打分
                ScoreModel.Data.List item = (ScoreModel.Data.List) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ScoreActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", item.getSong_name());
                intent.putExtra("name", item.getReal_name());
                intent.putExtra("url", item.getVideo_url());
                intent.putExtra("signupId", item.getSignup_id());
                ScoreFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void showLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Keeps the current rows and marks load-more as failed, then re-enables the pull.
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Delivered on the main thread because it touches views; it repeats onRefresh's request but
     * does not turn the spinner on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChangeScoreEvent event) {
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadScoreList(competitionId, "1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering ChangeScoreEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        sInstance = null;
    }
}
