/*
 * Binds each @BindView field of EditInfoActivity to the view with its id inside a source view, and
 * clears the bindings again on unbind. The constructor must run before the activity touches any of
 * these fields, and unbind may run only once.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * Looks up each required view by id. Butterknife's lookup throws if an id is missing from the
   * layout or a view has the wrong type, and the string names the field in that error.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mLayoutBirthday = Utils.findRequiredView(source, R.id.layout_birthday, "field 'mLayoutBirthday'");
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mLayoutSex = Utils.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex'");
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mLayoutArea = Utils.findRequiredView(source, R.id.layout_area, "field 'mLayoutArea'");
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mLayoutSpecialty = Utils.findRequiredView(source, R.id.layout_specialty, "field 'mLayoutSpecialty'");
    target.mSpecialty = Utils.findRequiredViewAsType(source, R.id.specialty, "field 'mSpecialty'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveBtn'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing. The target reference is cleared
    // first, so any later call fails the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds views after unbinding.
    target.mContainer = null;
    target.mLayoutHeader = null;
    target.mHeader = null;
    target.mUserName = null;
    target.mEmail = null;
    target.mPhoneNumber = null;
    target.mLayoutBirthday = null;
    target.mBirthday = null;
    target.mLayoutSex = null;
    target.mSex = null;
    target.mLayoutArea = null;
    target.mArea = null;
    target.mLayoutSpecialty = null;
    target.mSpecialty = null;
    target.mPrice = null;
    target.mSaveBtn = null;
    target.mToolbar = null;
  }
}
