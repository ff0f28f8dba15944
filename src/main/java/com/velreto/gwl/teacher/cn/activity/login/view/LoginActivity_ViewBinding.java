/*
 * Finds the four views the login screen uses in the inflated layout and assigns them to
 * LoginActivity's fields, casting the text inputs and the forgot-password link to their widget
 * types; unbind nulls them.
 */
package com.velreto.gwl.teacher.cn.activity.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'mPhoneNumber'",
                EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPassword'", EditText.class);
        target.mLoginBtn = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn'");
        target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'mForgotPassword'",
                TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumber = null;
        target.mPassword = null;
        target.mLoginBtn = null;
        target.mForgotPassword = null;
    }
}
