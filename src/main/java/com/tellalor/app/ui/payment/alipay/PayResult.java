/*
 * Wraps the map from an Alipay payment call and keeps only the resultStatus and result entries.
 * All other keys are ignored.
 */
package com.tellalor.app.ui.payment.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of PayTask.payV2: "resultStatus" ("9000" is paid, "6001" cancelled, ...) and
 * "result", the signed reply text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so both getters can return null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultInfo() {
        return result;
    }
}
