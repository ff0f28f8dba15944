/*
 * Response whose data is a single string, returned unchanged by getData.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class AlipayModel extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
