/*
 * Declares one operation implementers must provide: resetting a password from the old, new and
 * reset password strings.
 */
package com.velreto.gwl.teacher.cn.activity.register.presenter;

public interface ResetPasswordContract {

    public void resetPassword(String oldPwd, String newPwd, String resetPwd);
}
