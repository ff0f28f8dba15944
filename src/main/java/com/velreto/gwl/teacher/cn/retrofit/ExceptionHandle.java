/*
 * Maps any Throwable from a request into a ResponeThrowable that carries a numeric code and a
 * short Chinese message, with the original exception kept as its cause.
 */
package com.velreto.gwl.teacher.cn.retrofit;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            // HTTP failures keep the server's status code, for example 404, with the message
            // "network error".
            return new ResponeThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, 1001, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, 1003, "连接超时");
        }
        // Anything not matched above, including a plain IOException, falls back to code 1000 and
        // "unknown error".
        return new ResponeThrowable(e, 1000, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public int code;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
        }
    }
}
