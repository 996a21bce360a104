/*
 * Copies the three status fields out of a payment SDK's result map once, at construction; a null
 * map leaves all three null, and keys missing from the map also read as null.
 */
package com.selrivel.mwbox.bean.base;

import java.util.Map;

/**
 * Result map of an Alipay payV2 call: resultStatus ("9000" is paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
