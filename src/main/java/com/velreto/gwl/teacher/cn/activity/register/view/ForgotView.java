package com.velreto.gwl.teacher.cn.activity.register.view;

import com.velreto.gwl.teacher.cn.activity.register.model.ForgotModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface ForgotView extends Marker {
    void onForgotSuccess(ForgotModel model);

    /**
     * Called with the reply to the SMS code request.
     */
    void onCaptchaSent(ForgotModel model);

    void hideLoading();

    void disableCaptButton();

    void enableCaptButton();
}
