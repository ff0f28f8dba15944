/*
 * Searches teachers by keyword and lets the user pick one to return to the calling screen. The
 * keyboard's search action asks the presenter for teachers matching the typed text, and
 * showTeachers puts the results into the adapter. Tapping a row opens a bottom dialog whose first
 * button sends the chosen teacher back in the result Intent and closes the screen. The adapter
 * starts with no data and shows an empty-state layout until results arrive.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.adapter.TeacherAdapter;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ITeacherListPresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.TeacherListPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;

import java.util.List;

public class TeacherListActivity extends BaseActivity implements TextView.OnEditorActionListener ,BaseQuickAdapter.OnItemClickListener,TeacherListView {
    private ITeacherListPresenter presenter;
    /**
     * Holds the last result list alongside the adapter's data; only showTeachers writes it.
     */
    private List<TeacherModel.Data.Teacher> teachers;
    private TeacherAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }


    @Override
    public void onItemClick(final BaseQuickAdapter listAdapter, View view, final int position) {
        // Only the first listener acts; the second listener is empty.
        DialogHelper.showBottomDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The teacher is read from the adapter when the button is pressed, using the
                // position captured from the row click.
                TeacherModel.Data.Teacher teacher = (TeacherModel.Data.Teacher) listAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("teacher",teacher);
                // The teacher travels under RESULT_CANCELED, so a caller has to look for the
                // "teacher" extra under that result code.
                setResult(RESULT_CANCELED,intent);
                DialogHelper.dismissDialog();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showTeachers(TeacherModel teacherModel) {
        teachers = teacherModel.getData().getTeacher_list();
        adapter.setNewData(teacherModel.getData().getTeacher_list());
    }
    void initAdapter(){
        // Created with null data, so the empty view set below shows until the first search result
        // arrives.
        adapter = new TeacherAdapter(this,null);
        adapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_not_teacher,mRecyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_teacher_list);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        presenter = new TeacherListPresenterImpl(this,this);
        mSearch.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //搜索
            presenter.loadTeachers(null, v.getText().toString(), "", Integer.MAX_VALUE);
        }
        // Returning false leaves the event unconsumed, so the default IME handling still runs.
        return false;
    }
}
