/*
 * Response with the WeChat Pay request parameters under data: app id, partner id, prepay id,
 * nonce, timestamp, package value and signature, all strings passed on unchanged, including the
 * timestamp.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public class WechatModel extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * A field cannot be named package, a Java keyword, so the value is held as package_value.
         */
        private String package_value;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackage_value() {
            return package_value;
        }

        public String getSign() {
            return sign;
        }
    }
}
