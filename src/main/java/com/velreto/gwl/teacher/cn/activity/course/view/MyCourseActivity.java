/*
 * Shows a paged list of the teacher's courses, filtered by the "status" extra, and reloads it on a
 * swipe, on a RefreshCourse event, or once when the screen opens. initView sets the title, builds
 * the presenter and adapter, then calls onRefresh. onRefresh and onLoadMoreRequested both ask the
 * presenter for a page, and showCurriculum takes the result, replaces or appends it, advances
 * pageIndex and decides whether more pages remain. status and pageIndex are the shared state:
 * status picks the filter sent with every request, and pageIndex picks which page is sent and
 * whether the result replaces or extends the list. onDestroy undoes the event bus registration
 * from initView and detaches the presenter.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.adapter.CourseAdapter;
import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;
import com.velreto.gwl.teacher.cn.activity.course.model.RefreshCourse;
import com.velreto.gwl.teacher.cn.activity.course.presenter.CurriculumPresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ICurriculumPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, CurriculumView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initView and given this activity, which implements CurriculumView, as both
     * constructor arguments.
     */
    private ICurriculumPresenter presenter;
    private CourseAdapter courseAdapter;
    /**
     * 1-based number of the page to request next; onRefresh sets it back to 1 and showCurriculum
     * increments it after each result.
     */
    private int pageIndex = 1;
    //0 全部课程 1 待反馈 2 已反馈
    private int status = 0;

    /**
     * Maps the screen status to the filter string for loadCurriculum: 0 gives null, 1 gives "0", 2
     * gives "1", and any other value falls back to "0", the same as 1. For example, status 2 sends
     * "1".
     */
    private String getStatusParam(int status) {
        switch (status) {
            case 0:
                return null;
            case 1:
                return "0";
            case 2:
                return "1";
            default:
                return "0";
        }
    }

    /**
     * The adapter starts with null data, so the empty-course layout shows until the first page
     * arrives. Binding load-more to mRecyclerView makes a scroll to the list's end call
     * onLoadMoreRequested.
     */
    private void initAdapter() {
        courseAdapter = new CourseAdapter(this, null);
        courseAdapter.openLoadAnimation(3);
        courseAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);
        courseAdapter.setEmptyView(R.layout.layout_not_course);//设置空数据布局
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Stops a scroll to the end from requesting another page while page 1 is still loading;
        // showCurriculum turns load-more back on.
        courseAdapter.setEnableLoadMore(false);
        // Sends the literal "1", which matches pageIndex right after the reset above.
        presenter.loadCurriculum(getStatusParam(status), "1");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because showCurriculum fills the adapter only from getCourseList(). The
        // item is put into the intent as the "course" extra for CourseDetailActivity.
        Curriculum.Data.CourseList course = (Curriculum.Data.CourseList) adapter.getData().get(position);
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.putExtra("course", course);
        startActivity(intent);
    }

    @Override
    public void showCurriculum(Curriculum curriculum) {
        // Hides the spinner for both a swipe and the refresh started from initView.
        mSwipeRefreshLayout.setRefreshing(false);
        courseAdapter.setEnableLoadMore(true);
        // Page 1 replaces the list through setNewData, and later pages are appended with addData.
        if (pageIndex == 1) {
            courseAdapter.setNewData(curriculum.getData().getCourseList());
        } else {
            courseAdapter.addData(curriculum.getData().getCourseList());
        }
        // pageIndex now names the page onLoadMoreRequested() will ask for next: after page 1 arrives it is 2.
        pageIndex++;
        // Example: with a total of 25 and pages of 10 items, the adapter holds 25 after the third
        // page, so loadMoreEnd stops further requests. A total of 0 with an empty page also ends
        // at once, because 0 >= 0.
        if (courseAdapter.getData().size() >= curriculum.getData().getTotal()) {//如果载入的数据和总数据一样
            courseAdapter.loadMoreEnd(false);
        } else {
            // Lets the next scroll to the end fire onLoadMoreRequested again.
            courseAdapter.loadMoreComplete();
        }
        // Swipe was disabled in onLoadMoreRequested(), so a pull cannot reset pageIndex while a later page is still
        // loading.
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * The action bar's own title is set to empty because tvTitle shows the title; the up button is
     * turned on.
     */
    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // pageIndex already names the next page, because showCurriculum incremented it. After the
        // first page it sends "2".
        presenter.loadCurriculum(getStatusParam(status), pageIndex + "");
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_mycourse);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        EventBus.getDefault().register(this);
        // A missing extra gives 0, which is all courses. A value outside 0 to 2 keeps the layout's
        // title text but still filters with "0".
        status = getIntent().getIntExtra("status",0);
        switch (status){
            case 0:
                tvTitle.setText("我的课程");
                break;
            case 1:
                tvTitle.setText("待反馈课程");
                break;
            case 2:
                tvTitle.setText("已反馈课程");
                break;
            default:
                break;
        }
        presenter = new CurriculumPresenter(this, this);
        // Looks up the same swipe view by id that the view binding already assigned.
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The spinner is switched on here because a call to onRefresh from code does not show it
        // the way a swipe does.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration and presenter set up in initView.
        EventBus.getDefault().unregister(this);
        presenter.detach();
    }

    /**
     * Runs on the main thread because onRefresh changes the adapter. Any posted RefreshCourse
     * reloads page 1 with the current status filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourse(RefreshCourse refreshCourse) {
        onRefresh();
    }
}
