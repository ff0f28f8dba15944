/*
 * Response with an upload token and a domain under data; getData returns null when nothing set the
 * data object.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class QiniuModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;
        private String domain;

        public String getToken() {
            return token;
        }

        public String getDomain() {
            return domain;
        }
    }
}
