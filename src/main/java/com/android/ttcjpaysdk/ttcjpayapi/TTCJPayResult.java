package com.android.ttcjpaysdk.ttcjpayapi;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome handed back to the host: a result code (0 paid, 102 failed, 104 cancelled,
 * 106 back from an H5 service, 108 order closed, 112 front-cashier card not found, ...) and
 * the callback info of the last step.
 */
public class TTCJPayResult {
    private int code = -1;
    private Map<String, String> callBackInfo = new HashMap<>();

    public int getCode() {
        return code;
    }

    public TTCJPayResult setCode(int code) {
        this.code = code;
        return this;
    }

    public Map<String, String> getCallBackInfo() {
        return callBackInfo;
    }

    public TTCJPayResult setCallBackInfo(Map<String, String> callBackInfo) {
        this.callBackInfo = callBackInfo != null ? callBackInfo : new HashMap<String, String>();
        return this;
    }
}
