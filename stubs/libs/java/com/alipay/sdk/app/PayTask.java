// Stand-in for the Alipay SDK (com.alipay.sdk), billing being an outside service: payV2 answers
// at once as Alipay's result map (resultStatus, result, memo). The answer is "6001" (the user
// cancelled: unpaid) unless test code calls PayTask.setPaid(true), which answers "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test code only: later payments succeed (true) or are cancelled (false, the default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Test code only: the order string of the last payV2, null before any. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "操作已经取消。");
        }
        result.put("result", "");
        return result;
    }
}
