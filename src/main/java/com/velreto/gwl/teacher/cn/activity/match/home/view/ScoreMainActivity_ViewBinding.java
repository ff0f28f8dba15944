/*
 * Binds ScoreMainActivity's toolbar, view pager and tab layout from a source view into the
 * activity's fields, and clears those fields again on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class ScoreMainActivity_ViewBinding implements Unbinder {
  private ScoreMainActivity target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the layout must contain all three views.
   */
  public ScoreMainActivity_ViewBinding(ScoreMainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ScoreMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail on the check above.
    this.target = null;

    target.mToolbar = null;
    target.mViewpager = null;
    target.mTabLayout = null;
  }
}
