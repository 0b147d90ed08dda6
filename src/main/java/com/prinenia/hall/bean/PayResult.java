/*
 * Copies three values out of a raw result map into fields, matching keys by exact string equality.
 * Unknown keys are ignored, and missing keys or a null map leave the fields null. toString joins
 * the three values with fixed labels.
 */
package com.prinenia.hall.bean;

import android.text.TextUtils;

import app.config.StringCipher;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Each field takes the value of its matching key; TextUtils.equals also copes with a null
        // key in the map.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringCipher.decrypt(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringCipher.decrypt(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringCipher.decrypt(""))) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Java string concatenation prints any unset field as "null".
        return StringCipher.decrypt("") + resultStatus + StringCipher.decrypt("") + memo
                + StringCipher.decrypt("") + result + StringCipher.decrypt("");
    }

    public String getResultStatus() {
        return resultStatus;
    }


    public String getMemo() {
        return memo;
    }


    public String getResult() {
        return result;
    }

}
