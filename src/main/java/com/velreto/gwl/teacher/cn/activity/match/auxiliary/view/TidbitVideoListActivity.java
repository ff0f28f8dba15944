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

import com.a.a.a.a.b_2;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.a.SpacingItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.a.TidbitVideoAdapter;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.TidbitVideoListModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.b.TidbitVideoContract;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.b.TidbitVideoPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.Collection;

public class TidbitVideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        b_2.d, TidbitVideoListView {
    private TidbitVideoAdapter adapter;
    private TidbitVideoContract presenter;
    private int page = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    SensorManager sensorManager;
    Jzvd.JZAutoFullscreenListener autoFullscreenListener;


    @Override
    public void onRefresh() {
        page = 1;
        adapter.b(false);

        presenter.loadTidbitVideos(page + "");
    }

    @Override
    public void showTidbitVideoList(TidbitVideoListModel model) {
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
        presenter.loadTidbitVideos(page + "");
    }

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
    }

    void setupRecyclerView() {
        adapter = new TidbitVideoAdapter(this, null);
        adapter.j(3);
        adapter.a(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);


        mRecyclerView.a(new RecyclerView.j() {
                            @Override
                            public void a(View view) {

                            }

                            // Release the player once its item is detached while playing
                            @Override
                            public void b(View view) {
                                JzvdStd jzvdStd = (JzvdStd) view.findViewById(R.id.videoplayer);
                                if (jzvdStd != null && jzvdStd.getCurrentUrl().equals(JZMediaManager.b())) {
                                    JzvdStd.a();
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
        presenter = new TidbitVideoPresenter(this, this);
        setupToolbar();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration decoration =
                new SpacingItemDecoration(8);
        mRecyclerView.a(decoration);

        setupRecyclerView();
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        autoFullscreenListener = new Jzvd.JZAutoFullscreenListener();
    }

    @Override
    public void onBackPressed() {
        if (JzvdStd.b()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(autoFullscreenListener);
        JzvdStd.a();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(autoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
