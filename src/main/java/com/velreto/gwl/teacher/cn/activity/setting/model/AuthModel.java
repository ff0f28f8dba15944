/*
 * Response model whose data is a single string rather than an object.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class AuthModel extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
