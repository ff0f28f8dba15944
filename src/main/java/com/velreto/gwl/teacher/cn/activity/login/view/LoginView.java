/*
 * Callbacks the login presenter invokes to open forgot-password or show a login result.
 */
package com.velreto.gwl.teacher.cn.activity.login.view;

import com.velreto.gwl.teacher.cn.activity.login.model.LoginModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface LoginView extends Marker {
    void showForgotPasswordPage();

    void showLoginResult(LoginModel model);
}
