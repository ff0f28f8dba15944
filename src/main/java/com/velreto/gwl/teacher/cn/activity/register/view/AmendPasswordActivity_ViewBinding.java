/*
 * ButterKnife binding for AmendPasswordActivity: the constructor looks up the three password
 * fields and the submit button in the given view tree, assigns them to the activity's fields, and
 * makes a button click call onAmendClick. unbind clears all of it again.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.velreto.gwl.teacher.cn.R;

public class AmendPasswordActivity_ViewBinding implements Unbinder {
  private AmendPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View registerButtonView;

  public AmendPasswordActivity_ViewBinding(final AmendPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'mOldPassword'", EditText.class);
    target.mPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPassword'", EditText.class);
    target.mRepePw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_repeat_password, "field 'mRepePw'", EditText.class);
    // Looked up once as a plain View, so the same view can fill the field and carry the click
    // handler.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onAmendClick'");
    target.mRegisterBtn = butterknife.internal.Utils.castView(view, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
    registerButtonView = view;
    // Debouncing listener, so a click that follows too closely on an earlier one is dropped
    // instead of submitting twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmendClick();
      }
    });
  }

  @Override
  public void unbind() {
    AmendPasswordActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mPassword = null;
    target.mRepePw = null;
    target.mRegisterBtn = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
