/*
 * Declares two operations implementers must provide: requesting a captcha for a mobile number, and
 * submitting registration details.
 */
package com.velreto.gwl.teacher.cn.activity.register.presenter;

public interface RegisterContract {

    public void getCaptcha(String mobile);

    public void register(String mobile, String pass, String resetPass, String captcha, boolean agree);
}
