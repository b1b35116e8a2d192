package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK PayTask (billing, not served): no payment can be made here, so every
 * payment ends as cancelled by the user: resultStatus "6001" (the app counts only "9000" as paid).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Called on a worker thread; answers at once. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
