/*
 * Common status, message and code fields of a server reply; there are no setters, so callers only
 * read values set when a reply is deserialized.
 */
package com.velreto.gwl.teacher.cn.retrofit;

public class BaseResponse {
    private String status;
    private String message;
    private String code;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
