package com.velreto.gwl.teacher.cn.activity.setting.model;

/**
 * Event carrying the code of a WeChat authorization reply.
 */
public class WechatModel {
    private String code;

    public WechatModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
