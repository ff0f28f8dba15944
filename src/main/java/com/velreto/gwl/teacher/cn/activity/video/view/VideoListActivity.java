/*
 * Shows a paged, pull-to-refresh list of videos with inline players. initView builds the presenter
 * and adapter, then calls onRefresh to request page 1. The presenter answers through
 * showVideoList, which fills or extends the adapter and advances page. Swipe refresh and load-more
 * share that page counter, so each disables the other while its request runs, and showVideoList
 * re-enables both. A ResetModel event on the EventBus triggers a fresh reload. Lifecycle hooks tie
 * accelerometer auto-fullscreen and video release to resume and pause.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.view.TeacherDetailActivity;
import com.velreto.gwl.teacher.cn.activity.video.VideoListAdapter;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoListPresenter;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoListPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.plugin.activity.MediaRecorderActivity;
import com.velreto.gwl.teacher.cn.plugin.model.ResetModel;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        VideoListView {

    private VideoListPresenter presenter;

    private VideoListAdapter adapter;
    /**
     * Next page to request, starting at 1. onRefresh resets it and every shown page increments it,
     * so it is always one past the last loaded page.
     */
    private int page = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_record)
    ImageView mVideoRecord;

    /**
     * getSupportActionBar is non-null only after setSupportActionBar has installed the toolbar, so
     * the order here matters.
     */
    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so a scroll-triggered request cannot race the page-1 reload;
        // showVideoList switches it back on.
        page = 1;
        adapter.setEnableLoadMore(false);
        // Arguments are the page number, a page size of 10 and a fixed third value, all passed as
        // strings.
        presenter.loadVideoList(page + "", "10", "1");
    }

    @Override
    public void onLoadMoreRequested() {
        // Disabling swipe keeps a refresh from resetting page while this page is in flight.
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadVideoList(page + "", "10", "1");
    }

    void initRecyclerView() {
        // Starts with null data; rows arrive later through setNewData or addData in showVideoList.
        adapter = new VideoListAdapter(this, null);
        adapter.openLoadAnimation(3);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // stop playback when the playing item scrolls out of the list
                JzvdStd jzvdStd = view.findViewById(R.id.videoplayer);
                // Only the row whose URL matches the one the media manager is currently playing
                // triggers a release, so detaching other rows leaves playback running.
                if (jzvdStd != null && jzvdStd.getCurrentUrl().equals(JZMediaManager.getCurrentUrl())) {
                    JzvdStd.releaseAllVideos();
                }
            }
        });
    }

    /**
     * Both are created in initView and used by onResume and onPause to register and unregister
     * auto-fullscreen with the accelerometer.
     */
    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener fullscreenListener;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.video_list_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbar();//标题
        presenter = new VideoListPresenterImpl(this, this);
        // loadParams runs before the first loadVideoList call, which onRefresh makes a few lines
        // below.
        presenter.loadParams();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVideoRecord.setOnClickListener(this);

        // The adapter must exist before onRefresh, because onRefresh calls
        // adapter.setEnableLoadMore.
        initRecyclerView();
        onRefresh();
        // Shows the spinner for the initial load, since onRefresh was called directly and not by a
        // user swipe.
        mSwipeRefreshLayout.setRefreshing(true);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        fullscreenListener = new Jzvd.JZAutoFullscreenListener();
        // Pairs with unregister in onDestroy; refreshBus gets ResetModel events only while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handles the press itself, and in that case
        // the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the record button has this listener, so every click opens the recorder with
        // paramType 0.
        Intent toRecord = new Intent(this, MediaRecorderActivity.class);
        toRecord.putExtra("paramType", 0);
        startActivity(toRecord);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Looks up the clicked row's item in the adapter data. Only the header child is handled:
        // it opens the teacher detail page with that item's teacher id.
        final VideoListModel.Data.MediaList mediaList = (VideoListModel.Data.MediaList) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.header:
                Intent toTeacher = new Intent(this, TeacherDetailActivity.class);
                toTeacher.putExtra("teacherId", mediaList.getTeacher_id());
                startActivity(toTeacher);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so the accelerometer listener runs only while the screen is in the
        // foreground, and any playing video is released on leaving it.
        sensorManager.unregisterListener(fullscreenListener);
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(fullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void showVideoList(VideoListModel videoListModel) {
        // Example with a total of 25 and 10 per page: page 1 sets 10 rows and page becomes 2. Page
        // 2 adds 10, and since 20 < 25 load-more stays open. Page 3 adds 5, and 25 >= 25 ends
        // load-more.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Later pages are cast to Collection, which selects addData rather than the setNewData
        // the first page uses.
        if (page == 1) {
            adapter.setNewData(videoListModel.getData().getMedia_list());
        } else {
            adapter.addData((Collection) videoListModel.getData().getMedia_list());
        }
        page++;
        // loadMoreEnd(false) shows the end state once every item is in the adapter;
        // loadMoreComplete lets the next scroll request the following page.
        if (adapter.getData().size() >= videoListModel.getData().getTotal()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Re-enables the swipe that onLoadMoreRequested disabled.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBus(ResetModel resetModel) {
        onRefresh();
    }
}
