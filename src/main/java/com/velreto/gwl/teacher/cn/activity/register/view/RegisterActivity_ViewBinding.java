/*
 * Butter Knife binding for RegisterActivity. The constructor looks up each view in source by id,
 * stores it in the activity's fields and wires the captcha and register buttons to their click
 * methods, and unbind clears all of them. findRequiredView throws when an id is missing, so the
 * layout must contain every id used here. unbind may run only once per binding, because a second
 * call finds target null and throws.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.ui.TimeCountDown;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so that unbind can remove the captcha button's click listener after the target's fields
   * are cleared.
   */
  private View captButtonView;

  private View registerButtonView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'mPhoneMobile'", EditText.class);
    target.mPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPassword'", EditText.class);
    target.mRepePw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_repeat_password, "field 'mRepePw'", EditText.class);
    target.mSmsCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_capt, "field 'mSmsCode'", EditText.class);
    target.mCheckBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ck_deal, "field 'mCheckBox'", CheckBox.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_capt, "field 'captBtn' and method 'onCaptGetClick'");
    target.captBtn = butterknife.internal.Utils.castView(view, R.id.btn_capt, "field 'captBtn'", TimeCountDown.class);
    captButtonView = view;
    // DebouncingOnClickListener ignores a second click that lands before the first has been
    // handled, so a quick double tap calls onCaptGetClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCaptGetClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onRegisterClick'");
    // mRegisterBtn is typed as a plain View, so unlike captBtn it needs no cast.
    target.mRegisterBtn = view;
    registerButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick();
      }
    });
    target.mDeal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.click_text, "field 'mDeal'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneMobile = null;
    target.mPassword = null;
    target.mRepePw = null;
    target.mSmsCode = null;
    target.mCheckBox = null;
    target.captBtn = null;
    target.mRegisterBtn = null;
    target.mDeal = null;

    // Removing the listeners means the buttons no longer hold the anonymous listeners, which
    // reference target.
    captButtonView.setOnClickListener(null);
    captButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
