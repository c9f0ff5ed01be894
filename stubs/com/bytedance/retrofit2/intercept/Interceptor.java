// Stand-in for ByteDance's retrofit2 fork (served by no registry): a step around each request of a
// Retrofit instance. Interceptors run in list order; the last step sends the request through the
// Client and converts the body.
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

public interface Interceptor {
    SsResponse intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();

        SsResponse proceed(Request request) throws Exception;
    }
}
