/*
 * Shows a vertical list of clip videos with pull-to-refresh and load-more paging, and manages
 * inline playback. Paging uses the same page counter as the judge list: onRefresh resets it to 1,
 * showTidbitVideoList advances it after each success, and showError keeps it so the page can be
 * retried. A child-detach listener stops playback when the playing item leaves the screen. onPause
 * releases every video and unregisters the accelerometer listener that onResume registers, and
 * onBackPressed lets the player handle back first.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter.SpacingItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.adapter.TidbitVideoAdapter;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.TidbitVideoListModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter.TidbitVideoContract;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter.TidbitVideoPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.Collection;

public class TidbitVideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TidbitVideoListView {
    private TidbitVideoAdapter adapter;
    private TidbitVideoContract presenter;
    /**
     * Next page to request; when it is 1, the next response replaces the list instead of extending
     * it.
     */
    private int page = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both are created at the end of initView; onResume and onPause use them to register and
     * unregister the auto-fullscreen listener on the accelerometer.
     */
    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener autoFullscreenListener;


    @Override
    public void onRefresh() {
        page = 1;
        // Turns load-more off while page 1 reloads, so reaching the end of the list cannot request
        // a later page in the meantime; showTidbitVideoList or showError turns it back on.
        adapter.setEnableLoadMore(false);

        presenter.loadTidbitVideos(page + "");
    }

    @Override
    public void showTidbitVideoList(TidbitVideoListModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        if (page == 1) {
            adapter.setNewData(model.getData().getList());
        } else {
            adapter.addData((Collection) model.getData().getList());
        }

        page = page + 1;
        // Example: with total 12, responses of 10 and then 2 items bring the size to 12, so
        // loadMoreEnd is called after the second page.
        if (adapter.getData().size() >= model.getData().getTotal()) {
            adapter.loadMoreEnd(false);// 加载全部
        } else {
            adapter.loadMoreComplete();// 成功获取更多，打开加载更多功能
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showError() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe layout stays disabled during a load-more request so a pull cannot reset page
        // in the middle of it; both result callbacks enable it again.
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadTidbitVideos(page + "");
    }

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void setupRecyclerView() {
        adapter = new TidbitVideoAdapter(this, null);
        adapter.openLoadAnimation(3);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);


        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                            @Override
                            public void onChildViewAttachedToWindow(View view) {

                            }

                            // Release the player once its item is detached while playing
                            @Override
                            public void onChildViewDetachedFromWindow(View view) {
                                JzvdStd jzvdStd = view.findViewById(R.id.videoplayer);
                                // Only the item whose player has the URL now held by the media
                                // manager stops playback; detaching any other item leaves the
                                // playing video alone.
                                if (jzvdStd != null && jzvdStd.getCurrentUrl().equals(JZMediaManager.getCurrentUrl())) {
                                    JzvdStd.releaseAllVideos();
                                }
                            }
                        }
        );
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_tidbit_video_activity);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter is created first because onRefresh, called a few steps later, sends the
        // first request through it.
        presenter = new TidbitVideoPresenter(this, this);
        setupToolbar();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration decoration =
                new SpacingItemDecoration(8);
        mRecyclerView.addItemDecoration(decoration);

        setupRecyclerView();
        onRefresh();
        // Calling onRefresh directly does not show the refresh indicator, so it is switched on by
        // hand.
        mSwipeRefreshLayout.setRefreshing(true);


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        autoFullscreenListener = new Jzvd.JZAutoFullscreenListener();
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback and sensor listening stop whenever the activity pauses; onResume re-registers
        // only the sensor and does not restart a video.
        sensorManager.unregisterListener(autoFullscreenListener);
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accelerometer readings at normal delay feed the auto-fullscreen listener for as long as
        // the activity is resumed.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(autoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
