/*
 * Connects a TidbitVideoListActivity to its layout by looking up the toolbar, swipe-refresh layout
 * and recycler view in a source view and storing them in the activity's fields. unbind later
 * clears those fields, so it must run after the constructor and only once.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class TidbitVideoListActivity_ViewBinding implements Unbinder {
    private TidbitVideoListActivity target;

    /**
     * Each lookup is by id in source and fails if the view is absent or of another type, so the
     * layout must contain all three ids.
     */
    public TidbitVideoListActivity_ViewBinding(TidbitVideoListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TidbitVideoListActivity target = this.target;
        // The target being null marks an earlier unbind, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
