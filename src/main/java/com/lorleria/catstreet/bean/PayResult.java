package com.lorleria.catstreet.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回: the map holds "resultStatus" ("9000" = 支付成功) and "result".
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> payTaskResult) {
        resultStatus = payTaskResult.get("resultStatus");
        result = payTaskResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
