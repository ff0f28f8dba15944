/*
 * Parses an auth result map once, in the constructor, into three read-only strings; each stays
 * null when its part is missing.
 */
package com.velreto.gwl.teacher.cn.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay auth result: the map holds resultStatus, result and memo; result is a "&"-joined list
 * such as success="true"&auth_code="..."&result_code="200".
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // An empty result keeps resultStatus but leaves authCode and resultCode null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String value : result.split("&")) {
            // Entries are matched by prefix; a later entry with the same prefix overwrites an
            // earlier one.
            if (value.startsWith("auth_code")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        // Cuts off the header, then with removeBrackets one leading and one trailing quote:
        // auth_code="abc" gives abc, or "abc" with quotes when removeBrackets is false.
        String value = data.substring(header.length());
        if (removeBrackets) {
            if (value.startsWith("\"")) {
                value = value.substring(1);
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
