/*
 * Binds WithdrawalsHistoryActivity's RecyclerView, SwipeRefreshLayout and Toolbar by id, casting
 * each to its field type, and clears them in unbind.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class WithdrawalsHistoryActivity_ViewBinding implements Unbinder {
    private WithdrawalsHistoryActivity target;

    public WithdrawalsHistoryActivity_ViewBinding(WithdrawalsHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails binding at once if an id is missing or its view has another
        // class, rather than leaving a null field for initView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WithdrawalsHistoryActivity target = this.target;
        // target doubles as a bound flag: the first unbind nulls it and any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mToolbar = null;
    }
}
