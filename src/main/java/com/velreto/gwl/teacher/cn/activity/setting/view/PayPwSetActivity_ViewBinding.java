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

  public PayPwSetActivity_ViewBinding(PayPwSetActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pswView0 = Utils.findRequiredViewAsType(source, R.id.pswView0, "field 'pswView0'", GridPasswordView.class);
    target.pswView1 = Utils.findRequiredViewAsType(source, R.id.pswView1, "field 'pswView1'", GridPasswordView.class);
    target.pswView2 = Utils.findRequiredViewAsType(source, R.id.pswView2, "field 'pswView2'", GridPasswordView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mLayoutUpdataPassword = Utils.findRequiredView(source, R.id.layout_updata_password, "field 'mLayoutUpdataPassword'");
  }

  @Override
  public void unbind() {
    PayPwSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.pswView0 = null;
    target.pswView1 = null;
    target.pswView2 = null;
    target.mSave = null;
    target.mLayoutUpdataPassword = null;
  }
}
