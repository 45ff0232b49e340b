/*
 * Splits a raw payment result on semicolons and keeps the braced values of its resultStatus and
 * result parts. Either value stays null when the string is empty, or when its part is missing or
 * has no closing brace.
 */
package com.daltavio.base.pay;

import android.text.TextUtils;

/**
 * Result string of an Alipay payment, in the form resultStatus={9000};memo={...};result={...}.
 * resultStatus "9000" means paid, "8000" still being processed.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Example: for "result={a}" start is 0, the prefix is 8 long and end is 9, so the value is
        // "a". "result={}" gives "", and "result={" gives null.
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
