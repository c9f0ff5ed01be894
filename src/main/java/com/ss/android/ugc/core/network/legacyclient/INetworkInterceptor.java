/*
 * Interceptor callbacks: one may change a RequestBuilder before sending, the other receives the
 * Request together with its SsResponse.
 */
package com.ss.android.ugc.core.network.legacyclient;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.SsResponse;

public interface INetworkInterceptor {
    void interceptRequest(RequestBuilder request);

    void interceptResponse(Request chain, SsResponse response);
}
