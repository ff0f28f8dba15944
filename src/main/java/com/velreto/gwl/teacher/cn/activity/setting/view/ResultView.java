/*
 * Single callback that hands an operation's BaseResponse back to the implementing view.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface ResultView extends Marker{
    void onResult(BaseResponse baseResponse);
}
