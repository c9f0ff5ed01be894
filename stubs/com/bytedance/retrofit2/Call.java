// Stand-in for ByteDance's retrofit2 fork (served by no registry): one call of an API method.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public interface Call<T> extends Cloneable {
    /** Runs the request on this thread. A call can be executed once; clone() gives a fresh one. */
    SsResponse<T> execute() throws Exception;

    /** Runs the request on a background thread and reports to the callback there. */
    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    /** The request as built from the method's annotations, before the interceptors. */
    Request request();
}
