/*
 * Shows a paged teacher list matching the text in mSearchText, reloaded by a swipe and once when
 * the screen opens. onRefresh and onLoadMoreRequested both call presenter.loadTeachers with the
 * current search text and the page number, and showTeacherList receives the results through
 * TeacherFragmentView. page is the shared state: it decides which page is requested and whether
 * results replace or extend the list. While a request runs, the swipe gesture is disabled, and
 * showTeacherList turns it back on.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.adapter.TeacherAdapter;
import com.velreto.gwl.teacher.cn.activity.course.fragmeng.TeacherFragmentView;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ISpecialtyPresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.SpecialtyPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;


public class SearchTeacherActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TeacherFragmentView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private ISpecialtyPresenter presenter;
    private TeacherAdapter adapter;
    /**
     * 1-based number of the next page to request; onRefresh sets it back to 1 and showTeacherList
     * increments it.
     */
    private int page = 1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.edittext)
    EditText mSearchText;

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showTeacherList replace the list instead of appending to it.
        page = 1;
        mSwipeRefreshLayout.setEnabled(false);
        // The search box is read at the moment of each request; page is sent as a string.
        presenter.loadTeachers(null,mSearchText.getText().toString(),page+"");
    }

    @Override
    public void showTeacherList(TeacherModel teacherModel) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Page 1 replaces the list and later pages use addData, the same pattern
        // as the course list.
        if (page == 1) {
            adapter.setNewData(teacherModel.getData().getTeacher_list());
        } else {
            adapter.addData(teacherModel.getData().getTeacher_list());
        }
        // After page 1 arrives, page is 2, the page onLoadMoreRequested() requests next.
        page++;
        // Example: with a total of 23 and pages of 10 items, the third page brings the adapter to
        // 23, so loadMoreEnd stops further requests. Otherwise loadMoreComplete allows the next
        // scroll to load more.
        if (adapter.getData().size() >= teacherModel.getData().getTotal()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Swipe was disabled by onRefresh or onLoadMoreRequested() while the request ran.
        mSwipeRefreshLayout.setEnabled(true);
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadTeachers(null,mSearchText.getText().toString(),page+"");
    }

    /**
     * The adapter starts with null data, so the empty-teacher layout shows until results arrive;
     * the load-more listener is bound to mRecyclerView.
     */
    void initAdapter() {
        adapter = new TeacherAdapter(this, null);
        adapter.openLoadAnimation(1);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(R.layout.layout_not_teacher);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_search_teacher);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        presenter = new SpecialtyPresenterImpl(this, this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The first request starts before the spinner is shown. The spinner is set from code
        // because no swipe gesture started this refresh.
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
    }
}
