/*
 * Lists students with a bind status and lets the user act on each one. initView sets up the
 * toolbar, the swipe-to-refresh list and StudentBindPresenter, then loads the list; tapping a row
 * opens a dialog chosen by its bind status. Both bind and unbind completions reload the whole list
 * rather than patching one row, and the presenter is detached in onDestroy.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.setting.adapter.StudentAdapter;
import com.velreto.gwl.teacher.cn.activity.setting.model.StudentInfo;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.StudentBindContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.StudentBindPresenter;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;

public class StudentsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, StudentView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StudentAdapter adapter;
    private StudentBindContract presenter;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_get_list_student);
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    void initRecyclerView() {
        // Created with null data; the empty-view layout fills the list while it has no entries,
        // including before the first load returns.
        adapter = new StudentAdapter(this, null);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0x4f, 0xad, 0x21));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(1);
        adapter.setEmptyView(R.layout.layout_not_bind_student, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        // The adapter must exist before onRefresh, since a reply reaches showStudents, which calls
        // adapter.setNewData.
        initRecyclerView();
        presenter = new StudentBindPresenter(this, this);
        onRefresh();
        // setRefreshing(true) only shows the spinner for this first load; it does not call
        // onRefresh again.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        presenter.loadStudentsInfo("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is the clicked one, so its data holds StudentInfo.Student items at
        // the clicked position.
        StudentInfo.Student student = (StudentInfo.Student) adapter.getData().get(position);
        // Status "0" leads to the bind dialog and "1" to the unbind dialog; any other value, null
        // included, is ignored, since the literal sits on the left of equals.
        if ("0".equals(student.getBind_status())) {
            confirmBind(student);
        } else if ("1".equals(student.getBind_status())) {
            confirmUnbind(student);
        }
    }

    @Override
    public void showStudents(StudentInfo studentInfo) {
        // Stops the spinner started by initView, onBindDone or onUnbindDone before swapping in the
        // new list.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setNewData(studentInfo.getData());
    }

    @Override
    public void onBindDone(BaseResponse baseResponse) {
        // Shows the spinner and refetches the full list, so every row is reloaded, not just the
        // changed one.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onUnbindDone(BaseResponse baseResponse) {
        // Same full reload as onBindDone, after an unbind.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * student is final so the dialog's anonymous listeners can still use it after this method
     * returns.
     */
    private void confirmBind(final StudentInfo.Student student) {
        DialogHelper.showAlertDialog(this, "", student.getName() + "正在向您发起绑定，请进行审核。", "", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogHelper.dismissDialog();
                presenter.checkBindStudent(student.getId(), "");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogHelper.dismissDialog();
                presenter.checkBindStudent(student.getId(), "");
            }
        });
    }

    /**
     * Confirming dismisses the dialog and sends unBindStudent with the student's id; cancelling
     * only dismisses.
     */
    private void confirmUnbind(final StudentInfo.Student student) {
        DialogHelper.showAlertDialog(this, "", student.getName() + "对您的绑定。", "", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogHelper.dismissDialog();
                presenter.unBindStudent(student.getId());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogHelper.dismissDialog();
            }
        });
    }
}
