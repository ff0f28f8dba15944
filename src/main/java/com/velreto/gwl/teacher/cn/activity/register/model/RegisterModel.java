package com.velreto.gwl.teacher.cn.activity.register.model;

import com.velreto.gwl.teacher.cn.activity.login.model.LoginModel;

/** The captcha and register replies: a token, as the login reply carries it. */
public class RegisterModel extends LoginModel {
}
