package com.velreto.gwl.teacher.cn.activity.register.view;

import com.velreto.gwl.teacher.cn.activity.register.model.RegisterModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface RegisterView extends Marker {
    void onRegisterSuccess(RegisterModel model);

    /**
     * Called with the reply to the SMS code request.
     */
    void onCaptchaSent(RegisterModel model);

    void hideLoading();

    void disableCaptButton();

    void enableCaptButton();
}
