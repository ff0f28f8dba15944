package com.velreto.gwl.teacher.cn.activity.register.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class RegisterModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
