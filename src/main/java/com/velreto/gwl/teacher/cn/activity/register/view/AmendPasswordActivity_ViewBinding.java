package com.velreto.gwl.teacher.cn.activity.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.velreto.gwl.teacher.cn.R;

public class AmendPasswordActivity_ViewBinding implements Unbinder {
  private AmendPasswordActivity target;

  private View registerButtonView;

  public AmendPasswordActivity_ViewBinding(final AmendPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = butterknife.a.b.a(source, R.id.edit_old_password, "field 'mOldPassword'", EditText.class);
    target.mPassword = butterknife.a.b.a(source, R.id.edit_password, "field 'mPassword'", EditText.class);
    target.mRepePw = butterknife.a.b.a(source, R.id.edit_repeat_password, "field 'mRepePw'", EditText.class);
    view = butterknife.a.b.a(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onAmendClick'");
    target.mRegisterBtn = butterknife.a.b.b(view, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a(View v) {
        target.onAmendClick();
      }
    });
  }

  @Override
  public void unbind() {
    AmendPasswordActivity target = this.target;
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
