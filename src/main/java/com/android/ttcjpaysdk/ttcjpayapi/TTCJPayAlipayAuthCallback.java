package com.android.ttcjpaysdk.ttcjpayapi;

import java.util.Map;

/**
 * Gets the result of an Alipay authorization: "resultStatus" ("9000" success, "6001" cancelled,
 * "4000" failed) and "memo".
 */
public interface TTCJPayAlipayAuthCallback {
    void onAuthResult(Map<String, String> result);
}
