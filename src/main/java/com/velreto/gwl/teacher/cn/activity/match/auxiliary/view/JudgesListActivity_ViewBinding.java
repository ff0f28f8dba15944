/*
 * Assigns the toolbar, swipe layout and recycler view of JudgesListActivity from the source view
 * by id, and nulls the same three fields on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class JudgesListActivity_ViewBinding implements Unbinder {
    private JudgesListActivity target;

    public JudgesListActivity_ViewBinding(JudgesListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Each lookup throws when the id is missing or the view is of another class, so a
        // mismatched layout fails at bind time rather than on first use.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JudgesListActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
