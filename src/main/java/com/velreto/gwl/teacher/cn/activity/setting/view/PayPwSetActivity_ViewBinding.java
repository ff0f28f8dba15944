/*
 * Binds PayPwSetActivity's seven fields to views found by id in a source view, and nulls them
 * again on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velreto.gwl.teacher.cn.R;

public class PayPwSetActivity_ViewBinding implements Unbinder {
  private PayPwSetActivity target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
   * contain all seven ids.
   */
  public PayPwSetActivity_ViewBinding(PayPwSetActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.pswView0, "field 'mOldPassword'", GridPasswordView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.pswView1, "field 'mPassword'", GridPasswordView.class);
    target.mRepeatPassword = Utils.findRequiredViewAsType(source, R.id.pswView2, "field 'mRepeatPassword'", GridPasswordView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mLayoutUpdataPassword = Utils.findRequiredView(source, R.id.layout_updata_password, "field 'mLayoutUpdataPassword'");
  }

  @Override
  public void unbind() {
    PayPwSetActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mOldPassword = null;
    target.mPassword = null;
    target.mRepeatPassword = null;
    target.mSave = null;
    target.mLayoutUpdataPassword = null;
  }
}
