package com.velmerio.zhidebang.beans;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2 (keys resultStatus, result). resultStatus "9000" means
 * paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
