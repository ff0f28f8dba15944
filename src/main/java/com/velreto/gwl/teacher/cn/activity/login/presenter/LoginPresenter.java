/*
 * Actions the login screen delegates: submitting credentials and opening the forgot-password page.
 */
package com.velreto.gwl.teacher.cn.activity.login.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    void login(String phoneNumber, String password);

    void forgotPassword();
}
