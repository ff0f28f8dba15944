/*
 * Lists the entries of one group in a two-column grid, with a statistics header, swipe refresh,
 * paging and keyword search. competitionId, groupId and title come from the intent. Every load
 * calls presenter.loadMatchVotes with the current page, keyword, groupId and competitionId.
 * showMatchVoteList replaces the data on page 1 and appends otherwise, then advances page and
 * stops paging once the adapter holds the total. Each search edit and each successful vote
 * restarts from page 1. Tapping a card opens MatchVoteDetailsActivity with the entry id and this
 * screen's title.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.vote.adapter.GridSpacingItemDecoration;
import com.velreto.gwl.teacher.cn.activity.match.vote.adapter.MatchVoteAdapter;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteInfoModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteListModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.presenter.MatchVotePresenter;
import com.velreto.gwl.teacher.cn.activity.match.vote.presenter.MatchVotePresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.util.Collection;

public class MatchVoteGroupListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, BaseQuickAdapter.RequestLoadMoreListener, MatchVoteInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.search)
    EditText mSearch;

    @BindView(R.id.title)
    TextView mTitle;


    private MatchVoteAdapter adapter;
    private GridLayoutManager layoutManager;

    private String competitionId;
    private String groupId;
    /**
     * Null until the first search edit, so the first load passes a null keyword.
     */
    private String keyword;

    /**
     * Number of the next page to request. onRefresh resets it to 1, and each result increments it.
     */
    private int page = 1;

    private MatchVotePresenter presenter;

    /**
     * Set by createHeaderView and written by showMatchVoteInfo. They stay null until setupAdapter
     * builds the header.
     */
    TextView textNumberApplicants;
    TextView textTotalVotes;
    TextView textTotalVisits;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_match_vote_group_list_acitivty);
    }


    @Override
    public void initView() {
        super.initView();

        competitionId = getIntent().getStringExtra("competitionId");
        groupId = getIntent().getStringExtra("groupId");
        mTitle.setText(getIntent().getStringExtra("title"));


        presenter = new MatchVotePresenterImpl(this, this);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(79, 173, 33));
        // Two columns. The span lookup in setupAdapter gives every item one of them.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(8);
        mRecyclerView.addItemDecoration(decoration);

        // Must run before onRefresh below, which calls adapter.setEnableLoadMore.
        setupAdapter();

        setupToolbar();

        onRefresh();

        // Added after the first load, so only later edits start a search.
        mSearch.addTextChangedListener(this);

        // Shows the spinner for the first load. showMatchVoteList turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    void setupAdapter() {
        adapter = new MatchVoteAdapter(this, null);

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Load-more requests arrive in onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header is built with no info. Its three counters are filled only when
        // showMatchVoteInfo runs.
        adapter.addHeaderView(createHeaderView(null));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds only MatchVoteListModel.Data.List entries, so the cast matches
                // its data.
                MatchVoteListModel.Data.List item = (MatchVoteListModel.Data.List) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.card_view:
                        Intent intent = new Intent(MatchVoteGroupListActivity.this, MatchVoteDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        // Passes on this screen's own title extra, not the item's name.
                        intent.putExtra("title", getIntent().getStringExtra("title"));
                        startActivity(intent);
                        break;
                    case R.id.btn_vote:
                        // The outcome arrives in showVoteResult, which reloads the list on
                        // success.
                        presenter.vote(item.getId());
                        break;
                }
            }
        });
    }

    public View createHeaderView(MatchVoteInfoModel info) {
        // Inflated against the RecyclerView's parent with attachToRoot false. This resolves the
        // layout params without adding the view to that parent.
        View view = getLayoutInflater().inflate(R.layout.includ_layout_match, (ViewGroup) mRecyclerView.getParent(), false);

        textNumberApplicants = view.findViewById(R.id.text_number_applicants);
        textTotalVotes = view.findViewById(R.id.text_total_votes);
        textTotalVisits = view.findViewById(R.id.text_total_visits);

        return  view;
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
        // Returning to page 1 makes showMatchVoteList replace the data instead of appending.
        // Load-more stays off until the response arrives.
        page = 1;
        adapter.setEnableLoadMore(false);
        presenter.loadMatchVotes(page + "", keyword, groupId, competitionId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page with the current keyword.
        adapter.setEnableLoadMore(false);
        // page was already advanced by the previous showMatchVoteList, so this asks for the
        // following page.
        presenter.loadMatchVotes(page + "", keyword, groupId, competitionId);
    }


    @Override
    public void showMatchVoteInfo(MatchVoteInfoModel info) {
        // Depends on the header views set by createHeaderView. Appending "" passes the numbers as
        // text.
        textNumberApplicants.setText(info.getData().getPlay_count() + "");
        textTotalVotes.setText(info.getData().getVote_number() + "");
        textTotalVisits.setText(info.getData().getPv() + "");
    }

    @Override
    public void showMatchVoteList(MatchVoteListModel model) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);

        if (page == 1) {
            adapter.setNewData(model.getData().getList());
        } else {
            adapter.addData((Collection) model.getData().getList());
        }

        // Incremented in both branches, so after a refresh the next load-more asks for page 2.
        page++;

        // For example, with a total of 25 and 10 items per response, pages 1 and 2 leave 20 items
        // and call loadMoreComplete. Page 3 brings the count to 25 and calls loadMoreEnd, which
        // stops further requests.
        if (adapter.getData().size() >= model.getData().getTotal()) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showVoteResult(BaseResponse result) {
        // Only "0001" counts as success. The whole list is reloaded from page 1 so the vote counts
        // update.
        if (result.getCode().equals("0001")) {
            ToastUtil.showToast("投票成功");
            onRefresh();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips edits made before the adapter exists. Every edit, including clearing the box,
        // stores the text and reloads from page 1.
        if (adapter != null) {
            keyword = s.toString();
            onRefresh();
        }
    }
}
