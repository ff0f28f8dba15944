/*
 * Response whose data is one string, passed to callers as received.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class FocusModel extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
