/*
 * Contract for requesting a verification code for a mobile number and for resetting a forgotten
 * password.
 */
package com.velreto.gwl.teacher.cn.activity.register.presenter;

public interface ForgotPasswordContract {

    public void getCaptcha(String mobile);

    public void forgetPassword(String mobile, String pass, String resetPass, String captcha);
}
