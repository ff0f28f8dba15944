/*
 * Shows the teachers for one specialty in a three-column grid and fetches them in pages through
 * SpecialtyPresenterImpl. A swipe, or the first load, resets the page counter and requests page 1,
 * and scrolling to the end requests the next page. showTeacherList then replaces or appends the
 * rows, advances the counter and decides whether more pages remain. While its request runs,
 * swipe-refresh switches load-more off and load-more switches swipe-refresh off, and
 * showTeacherList turns both back on.
 */
package com.velreto.gwl.teacher.cn.activity.course.fragmeng;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.adapter.GridSpaceDecoration;
import com.velreto.gwl.teacher.cn.activity.course.adapter.TeacherAdapter;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ISpecialtyPresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.SpecialtyPresenterImpl;
import com.velreto.gwl.teacher.cn.activity.course.view.TeacherDetailActivity;
import com.velreto.gwl.teacher.cn.base.BaseFragment;


/**
 * Grid of teachers for one specialty id, refreshed by swipe and loaded page by page. Results arrive
 * through showTeacherList.
 */
public class TeacherFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, TeacherFragmentView {

    /**
     * Filled in by TeacherFragment_ViewBinding, which writes this field directly, so it stays
     * package-visible rather than private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TeacherAdapter adapter;

    private ISpecialtyPresenter presenter;

    // 记住当前页数
    private int page = 1;
    /**
     * Null when no arguments were set, and then every loadTeachers request passes null as the
     * specialty.
     */
    private String specialtyId;

    /**
     * Stores the specialty id under "id". onCreate(Bundle) reads it back with the same key.
     */
    public static TeacherFragment newInstance(String id) {

        Bundle args = new Bundle();

        TeacherFragment fragment = new TeacherFragment();

        args.putString("id", id);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty, because this fragment starts its first load from onActivityCreated instead.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so that specialtyId is set before onActivityCreated sends the
        // first request.
        Bundle bundle = getArguments();
        if (bundle != null)
            specialtyId = bundle.getString("id");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_teacher_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets this fragment as its view, so its loadTeachers replies come back to
        // showTeacherList.
        presenter = new SpecialtyPresenterImpl(getActivity(), this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.addItemDecoration(new GridSpaceDecoration(8));
        mRecyclerView.setLayoutManager(manager);

        // initAdapter must run before onRefresh, which calls adapter.setEnableLoadMore and would
        // otherwise hit a null adapter.
        initAdapter();

        onRefresh();
        // Calling onRefresh directly does not touch the indicator, so it is switched on by hand
        // here, and showTeacherList switches it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showTeacherList replace the list instead of appending to it.
        page = 1;
        // Blocks load-more until page 1 arrives; showTeacherList turns it back on.
        adapter.setEnableLoadMore(false);
        presenter.loadTeachers(specialtyId, null, page + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks swipe-refresh while this page loads, so page cannot be reset to 1 in the middle
        // of the request; showTeacherList re-enables it.
        mSwipeRefreshLayout.setEnabled(false);
        // page already holds the next page number, because showTeacherList increments it after
        // each response.
        presenter.loadTeachers(specialtyId, null, page + "");
    }

    void initAdapter() {
        // Starts with no data, so the layout given to setEmptyView shows until rows arrive.
        adapter = new TeacherAdapter(getActivity(), null);
        adapter.openLoadAnimation(1);
        // Binding the listener to mRecyclerView lets the adapter call onLoadMoreRequested when the
        // end of the grid is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEmptyView(R.layout.layout_not_teacher);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
        // The row at position is cast to TeacherModel.Data.Teacher and sent under the key teacher,
        // so any other item type would throw ClassCastException.
        intent.putExtra("teacher", (TeacherModel.Data.Teacher) adapter.getData().get(position));
        startActivity(intent);
    }

    @Override
    public void showTeacherList(TeacherModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // The first page replaces the list through setNewData, and later pages are appended with
        // addData.
        if (page == 1) {
            adapter.setNewData(model.getData().getTeacher_list());
        } else {
            adapter.addData(model.getData().getTeacher_list());
        }
        // Advanced after every response: once page 1 has loaded it reads 2, so the next load-more
        // asks for page 2.
        page++;
        // Compares the rows held against the server total. With a total of 25 and the presenter's
        // 10 rows per page, 10 rows and then 20 call loadMoreComplete, and at 25 loadMoreEnd ends
        // load-more.
        if (adapter.getData().size() >= model.getData().getTotal()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Re-enables the swipe that onLoadMoreRequested disabled.
        mSwipeRefreshLayout.setEnabled(true);
    }
}
