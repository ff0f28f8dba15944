/*
 * Assigns each of AboutActivity's annotated fields the view with the matching id inside source,
 * and nulls them again on unbind. Each description string names the field in the exception thrown
 * when a required view is missing or has the wrong type.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mVersionNo = Utils.findRequiredViewAsType(source, R.id.version_no, "field 'mVersionNo'", TextView.class);
    target.mServiceTel = Utils.findRequiredView(source, R.id.service_tel, "field 'mServiceTel'");
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.mWechatNo = Utils.findRequiredViewAsType(source, R.id.wechat_no, "field 'mWechatNo'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionNo = null;
    target.mServiceTel = null;
    target.mobile = null;
    target.mWechatNo = null;
    target.mToolbar = null;
  }
}
