/*
 * Hook interface called with a cell name before a request and after its String response.
 */
package com.ss.android.ugc.core.network.legacyclient;

import com.bytedance.retrofit2.SsResponse;

/**
 * Http 请求监测
 */
public interface IESClientHook {
    void beforeRequest(String cellName);

    void afterResponse(String cellName, SsResponse<String> response);
}
