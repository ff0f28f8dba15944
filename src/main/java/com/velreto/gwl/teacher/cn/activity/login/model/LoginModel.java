/*
 * Response model whose data holds a token string; ForgotModel and RegisterModel extend it to reuse
 * the same shape.
 */
package com.velreto.gwl.teacher.cn.activity.login.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class LoginModel extends BaseResponse {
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
