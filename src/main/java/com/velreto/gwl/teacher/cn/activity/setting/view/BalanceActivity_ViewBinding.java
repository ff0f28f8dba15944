/*
 * Looks up each of BalanceActivity's bound views by id in source and stores it in the matching
 * field, then nulls every field on unbind. Utils.findRequiredViewAsType throws if a view is
 * missing or is not of the requested class, and the description string names the field. A layout
 * that drops one of these ids therefore fails at binding time rather than on first use.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutWithdrawApply = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_apply, "field 'mLayoutWithdrawApply'", LinearLayout.class);
    target.mLayoutWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.layout_withdraw_record, "field 'mLayoutWithdrawRecord'", LinearLayout.class);
    target.mLayoutWechatBind = Utils.findRequiredViewAsType(source, R.id.layout_wechat_bind, "field 'mLayoutWechatBind'", LinearLayout.class);
    target.mLayoutModifyPassword = Utils.findRequiredViewAsType(source, R.id.layout_modify_password, "field 'mLayoutModifyPassword'", LinearLayout.class);
    target.mBalancePrompt = Utils.findRequiredViewAsType(source, R.id.prompt2, "field 'mBalancePrompt'", TextView.class);
    target.mBindStatus = Utils.findRequiredViewAsType(source, R.id.bind_status, "field 'mBindStatus'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the exception above, so
    // each binding can be released only once.
    this.target = null;

    target.mToolbar = null;
    target.mLayoutWithdrawApply = null;
    target.mLayoutWithdrawRecord = null;
    target.mLayoutWechatBind = null;
    target.mLayoutModifyPassword = null;
    target.mBalancePrompt = null;
    target.mBindStatus = null;
    target.mBalance = null;
  }
}
