/*
 * View callback that receives a raw BaseResponse result through its single method, showResult.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface ResponseView extends Marker {

    void showResult(BaseResponse baseResponse);
}
