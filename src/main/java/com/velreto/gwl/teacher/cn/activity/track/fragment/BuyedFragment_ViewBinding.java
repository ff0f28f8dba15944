/*
 * Finds the RecyclerView and SwipeRefreshLayout by id in the given root view and assigns them to
 * the fragment's fields; findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind nulls both fields and throws IllegalStateException if called a second time.
 */
package com.velreto.gwl.teacher.cn.activity.track.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class BuyedFragment_ViewBinding implements Unbinder {
  private BuyedFragment target;

  public BuyedFragment_ViewBinding(BuyedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
