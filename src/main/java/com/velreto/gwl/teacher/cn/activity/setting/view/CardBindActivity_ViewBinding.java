/*
 * Finds the thirteen views CardBindActivity uses inside source and assigns them to its fields,
 * then nulls each field on unbind. findRequiredView is used where the field is a plain View.
 * findRequiredViewAsType is used where a concrete class such as EditText or GridPasswordView is
 * needed. Either call throws, naming the field in the message, when the id is absent or the type
 * does not match.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.velreto.gwl.teacher.cn.R;

public class CardBindActivity_ViewBinding implements Unbinder {
  private CardBindActivity target;

  public CardBindActivity_ViewBinding(CardBindActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The two layout containers only have their visibility switched, so no particular view class
    // is requested for them.
    target.mLayoutValidatePassword = Utils.findRequiredView(source, R.id.layout_validate_password, "field 'mLayoutValidatePassword'");
    target.mLayoutCardInfo = Utils.findRequiredView(source, R.id.layout_card_info, "field 'mLayoutCardInfo'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Binding fails here if the layout holds any class other than GridPasswordView at this id.
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.passwordview, "field 'mPasswordView'", GridPasswordView.class);
    target.mValidate = Utils.findRequiredViewAsType(source, R.id.validate, "field 'mValidate'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", EditText.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", EditText.class);
    target.mAccountAddress = Utils.findRequiredViewAsType(source, R.id.account_address, "field 'mAccountAddress'", EditText.class);
    target.mToastInfo = Utils.findRequiredViewAsType(source, R.id.toast_info, "field 'mToastInfo'", ImageView.class);
    target.mRemove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'mRemove'", ImageView.class);
    target.mComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'mComplete'", TextView.class);
  }

  @Override
  public void unbind() {
    CardBindActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing an
    // activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayoutValidatePassword = null;
    target.mLayoutCardInfo = null;
    target.mTitle = null;
    target.mPasswordView = null;
    target.mValidate = null;
    target.mName = null;
    target.mCardNum = null;
    target.mBank = null;
    target.mAccountAddress = null;
    target.mToastInfo = null;
    target.mRemove = null;
    target.mComplete = null;
  }
}
