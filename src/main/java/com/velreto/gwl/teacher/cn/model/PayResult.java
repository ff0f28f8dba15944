/*
 * Splits the raw string on semicolons and keeps the resultStatus and result values; memo is not
 * kept, and empty input leaves both null.
 */
package com.velreto.gwl.teacher.cn.model;

import android.text.TextUtils;

/**
 * Alipay pay result, raw form "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with result; swapped branches
            // would store it as result.
            if (param.startsWith("resultStatus")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("result")) {
                result = getValue(param, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between key={ and the last }, so resultStatus={9000} gives 9000.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
