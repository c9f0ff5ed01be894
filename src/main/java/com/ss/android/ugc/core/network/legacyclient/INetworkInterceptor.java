package com.ss.android.ugc.core.network.legacyclient;

import com.bytedance.retrofit2.a.c;
import com.bytedance.retrofit2.p;
import com.bytedance.retrofit2.u;

/**
 * Hook to inspect or change a request before it is sent and to see the response with its chain
 * afterwards.
 */
public interface INetworkInterceptor {
    void interceptRequest(p request);

    void interceptResponse(c chain, u response);
}
