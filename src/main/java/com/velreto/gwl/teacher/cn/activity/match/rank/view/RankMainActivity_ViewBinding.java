/*
 * Binds RankMainActivity's toolbar, pager and tab layout fields to views found by id under a
 * source view, and clears them again on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class RankMainActivity_ViewBinding implements Unbinder {
  private RankMainActivity target;

  public RankMainActivity_ViewBinding(RankMainActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: Utils throws, naming the field, if the id is absent or
    // the view has another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RankMainActivity target = this.target;
    // Nulling target first means a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewpager = null;
    target.mTabLayout = null;
  }
}
