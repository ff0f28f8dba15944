package com.velreto.gwl.teacher.cn.activity.register.model;

import com.velreto.gwl.teacher.cn.activity.login.model.LoginModel;

/** The reset, amend and captcha replies: a token, as the login reply carries it. */
public class ForgotModel extends LoginModel {
}
