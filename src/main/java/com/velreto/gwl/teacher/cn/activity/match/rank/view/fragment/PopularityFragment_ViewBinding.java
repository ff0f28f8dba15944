/*
 * ButterKnife binding that finds the fragment's RecyclerView and SwipeRefreshLayout by id in the
 * inflated view and assigns them to its fields, then clears those fields again in unbind().
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class PopularityFragment_ViewBinding implements Unbinder {
  private PopularityFragment target;

  public PopularityFragment_ViewBinding(PopularityFragment target, View source) {
    this.target = target;
    // Throws if the id is missing from the layout or belongs to a view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PopularityFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
