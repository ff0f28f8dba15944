/*
 * Shows one competition's score list, requested with type "0", in a pull-to-refresh list and opens
 * ScoreActivity for a tapped row. onActivityCreated reads competitionId, creates a presenter with
 * this fragment as its ScoreView, sets up the list and starts loading. Each load disables the pull
 * gesture; showScores or showLoadFailed stop the spinner and enable it again. A ChangeScoreEvent
 * posted on EventBus reloads the list. onDestroy unregisters from EventBus and clears the shared
 * instance.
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

public class UnScoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ScoreView {


    /**
     * Set by UnScoreFragment_ViewBinding and nulled by its unbind, which is why they are
     * package-private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ScorePresenter presenter;
    /**
     * Taken from the arguments in onActivityCreated and passed with each loadScoreList call.
     */
    private String competitionId = null;
    /**
     * Returned by getInstance; onDestroy clears it so the next call creates a new fragment.
     */
    private static UnScoreFragment sInstance;
    private ScoreListAdapter adapter;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_score_fragment, null);
    }

    /**
     * One shared instance, created on the first call and reused until it is destroyed.
     */
    public static UnScoreFragment getInstance() {
        if (sInstance == null) {
            sInstance = new UnScoreFragment();
        }
        return sInstance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must not be null here; without a "competitionId" entry the value stays
        // null.
        competitionId = getArguments().getString("competitionId");

        presenter = new ScorePresenterImpl(getActivity(), this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before the first load, since showScores and showLoadFailed use
        // it.
        initAdapter();
        onRefresh();
        // A direct onRefresh call shows no spinner, so it is turned on here.
        mSwipeRefreshLayout.setRefreshing(true);
        // From here until onDestroy, refresh receives every posted ChangeScoreEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onRefresh() {
        // Disabled until showScores or showLoadFailed runs, so repeated pulls cannot stack requests.
        mSwipeRefreshLayout.setEnabled(false);
        // Type "0" selects this fragment's list; ScoreFragment sends "1" to the same method.
        presenter.loadScoreList(competitionId, "0");

    }

    @Override
    public void showScores(ScoreModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);

        // With no data in the response, the old rows remain; otherwise the list is replaced in
        // full.
        if (model.getData() != null) {
            adapter.setNewData(model.getData().getList());
        }
        // Finishes load-more, then lets the user pull again.
        adapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    void initAdapter() {

        // Created empty; showScores fills it.
        adapter = new ScoreListAdapter(getActivity(), null);
        adapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // The tapped row is read from the adapter's current data by position; its song name, real
        // name, video URL and signup id go to ScoreActivity along with type "0".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击打分
                ScoreModel.Data.List item = (ScoreModel.Data.List) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ScoreActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title", item.getSong_name());
                intent.putExtra("name", item.getReal_name());
                intent.putExtra("url", item.getVideo_url());
                intent.putExtra("signupId", item.getSignup_id());
                UnScoreFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void showLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Existing rows stay; load-more shows its failed state and pulling is allowed again.
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Runs on the main thread so it can touch the refresh layout; it reloads without showing the
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChangeScoreEvent event) {
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadScoreList(competitionId, "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep calling
        // refresh.
        EventBus.getDefault().unregister(this);
        // Lets getInstance build a new fragment next time.
        sInstance = null;
    }
}
