/*
 * Response with the company's mobile number and WeChat id under data; CompanyPresenter caches it
 * whole through GsonUtil, so field names are the cached JSON keys.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class Company extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String mobile;
        private String wxno;

        public String getMobile() {
            return mobile;
        }

        public String getWxno() {
            return wxno;
        }
    }
}
