/*
 * Response whose boolean data answers the pay-password check; when nothing sets it, it reads
 * false.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class PaySetModel extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
