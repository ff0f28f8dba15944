/*
 * Binds UnScoreFragment's recyclerView and swipeLayout fields to views found by id in the given
 * layout, and clears them again on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class UnScoreFragment_ViewBinding implements Unbinder {
  private UnScoreFragment target;

  public UnScoreFragment_ViewBinding(UnScoreFragment target, View source) {
    this.target = target;

    // Both lookups fail if the id is absent or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UnScoreFragment target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
