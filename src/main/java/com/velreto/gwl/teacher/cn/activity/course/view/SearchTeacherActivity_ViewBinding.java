/*
 * Copies SearchTeacherActivity's four layout views into its fields when constructed, and clears
 * them again in unbind.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class SearchTeacherActivity_ViewBinding implements Unbinder {
  private SearchTeacherActivity target;

  public SearchTeacherActivity_ViewBinding(SearchTeacherActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from source or the view has the wrong type, naming the field in
    // the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mSearchText'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchTeacherActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchText = null;
  }
}
