package com.velreto.gwl.teacher.cn.activity.setting.model;

/**
 * Reply of WeChat's sns/oauth2/access_token (WeChat's own format, no status envelope).
 */
public class AccessModel {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
