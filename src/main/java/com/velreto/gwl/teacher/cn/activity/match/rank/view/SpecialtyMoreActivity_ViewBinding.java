/*
 * Binds SpecialtyMoreActivity's toolbar, title text, list and swipe layout to views found by id
 * under a source view, and clears those four fields on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class SpecialtyMoreActivity_ViewBinding implements Unbinder {
  private SpecialtyMoreActivity target;

  public SpecialtyMoreActivity_ViewBinding(SpecialtyMoreActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of the wrong class throws, with
    // the field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialtyMoreActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
