/*
 * Connects the toolbar, RecyclerView, swipe layout and search box fields of MatchVoteListActivity
 * to the views with matching ids under the given root. A missing or mistyped view throws with the
 * field name. unbind nulls these four fields and may run only once.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class MatchVoteListActivity_ViewBinding implements Unbinder {
    private MatchVoteListActivity target;

    public MatchVoteListActivity_ViewBinding(MatchVoteListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSerarch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSerarch'", EditText.class);
    }

    @Override
    public void unbind() {
        MatchVoteListActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mSerarch = null;
    }
}
