/*
 * A single-method callback that receives the ForgotModel reply on success.
 */
package com.velreto.gwl.teacher.cn.activity.register.view;

import com.velreto.gwl.teacher.cn.activity.register.model.ForgotModel;

public interface ForgotSuccessCallback {
    void onForgotSuccess(ForgotModel model);
}
