/*
 * Connects ScoreFragment's recyclerView and swipeLayout fields to the views with those ids in the
 * given layout, and clears them on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or has another view type, so the layout
    // must contain both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScoreFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
