/*
 * Shows the groups of one competition in a two-column grid and filters them locally by name.
 * onRefresh disables the swipe gesture and asks the presenter for the group list. showGroupList
 * stores the result in allGroups, shows it and re-enables the gesture. Search edits rebuild
 * filteredGroups from allGroups by substring match, with no new request. Tapping a group opens
 * MatchVoteGroupListActivity with the competition id, the group id, and the group name as title.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.vote.adapter.GridSpacingItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.vote.adapter.GroupListAdapter;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.GroupListModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.presenter.MatchVotePresenter;
import com.velreto.gwl.teacher.cn.activity.match.vote.presenter.MatchVotePresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MatchVoteListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, GroupListView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.search)
    EditText mSerarch;

    private GroupListAdapter adapter;
    private GridLayoutManager layoutManager;

    private String competitionId;

    private MatchVotePresenter presenter;

    /**
     * Buffer for search results, cleared and refilled on every edit.
     */
    List<GroupListModel.Data> filteredGroups = new ArrayList<>();
    /**
     * Last full list from the server. The filter always starts from this list, so shortening the
     * query widens the results again.
     */
    List<GroupListModel.Data> allGroups = new ArrayList<GroupListModel.Data>();

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_match_vote_list_activity);
    }


    @Override
    public void initView() {
        super.initView();

        setupToolbar();

        // Runs before onRefresh, which uses mSwipeRefreshLayout.
        setupRecyclerView();

        // The click listener reads competitionId only when a group is tapped, so reading it after
        // setupRecyclerView is enough.
        competitionId = getIntent().getStringExtra("competitionId");

        presenter = new MatchVotePresenterImpl(this, this);

        // The presenter must exist before this first load.
        onRefresh();

        mSwipeRefreshLayout.setRefreshing(true);

        // Added after the first load. afterTextChanged also checks allGroups for null before
        // filtering.
        mSerarch.addTextChangedListener(this);
    }

    private void setupRecyclerView() {
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79,173,33));

        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(8);
        mRecyclerView.addItemDecoration(decoration);

        adapter = new GroupListAdapter(this, null);
        adapter.bindToRecyclerView(mRecyclerView);

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Every group takes one of the two columns.
                return 1;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage();

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupListModel.Data item = (GroupListModel.Data) adapter.getData().get(position);

                Intent intent = new Intent(MatchVoteListActivity.this, MatchVoteGroupListActivity.class);
                // Passes the three extras that MatchVoteGroupListActivity reads in its initView.
                intent.putExtra("competitionId", competitionId);
                intent.putExtra("groupId", item.getId());
                intent.putExtra("title", item.getName());
                startActivity(intent);
            }
        });
    }

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");

        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onRefresh() {
        // Stays disabled until showGroupList re-enables it, so a second pull cannot start while
        // the request is pending.
        mSwipeRefreshLayout.setEnabled(false);
        presenter.loadGroupList(competitionId);
    }

    @Override
    public void showGroupList(GroupListModel data) {
        // The stored list replaces any earlier one, and the next search edit filters against it.
        allGroups = data.getData();
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);

        adapter.setNewData(data.getData());
        adapter.loadMoreComplete();

        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, groups "A1", "B1" and "A2" with the text "A" leave "A1" and "A2". Empty
        // text keeps every group, because contains("") is always true.
        if (adapter != null && allGroups != null) {
            filteredGroups.clear();
            for (GroupListModel.Data data: allGroups) {
                // The match is a case-sensitive substring test on each group's name.
                if (data.getName().contains(s.toString())) {
                    filteredGroups.add(data);
                }
            }

            adapter.setNewData(filteredGroups);
        }
    }
}
