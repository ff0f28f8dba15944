/*
 * Butter Knife binding for VideoListActivity. The constructor finds the toolbar, swipe layout,
 * recycler view and record button by id in source and stores them in the activity's
 * package-visible fields. A lookup fails with the field name when an id is missing or its view has
 * the wrong type. unbind clears the four fields again.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mVideoRecord = Utils.findRequiredViewAsType(source, R.id.video_record, "field 'mVideoRecord'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        // The target reference is nulled before the fields, so a second unbind call finds null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mVideoRecord = null;
    }
}
