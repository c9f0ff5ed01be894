// Part of the stand-in for ByteDance's retrofit2 fork (served by no registry): a Call that builds
// the request from the method's arguments, runs it through the interceptors and the Client, and
// converts the body.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.io.IOException;
import java.util.List;

/**
 * execute may run once per instance. It builds the request lazily and passes it down the
 * interceptor chain to send, which gets an SsCall from the client, turns a non-2xx status into an
 * error response, and gives a null body for 204, 205 or a missing body. enqueue runs execute on
 * the shared pool and reports through the callback executor; clone gives a fresh, unexecuted call
 * with the same arguments.
 */
final class SsHttpCall<T> implements Call<T> {
    private final ServiceMethod<T, ?> serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private boolean executed;
    private volatile SsCall rawCall;
    private Request originalRequest;

    SsHttpCall(ServiceMethod<T, ?> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        if (originalRequest == null) {
            try {
                originalRequest = serviceMethod.buildRequest(args);
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return originalRequest;
    }

    @Override
    public SsResponse<T> execute() throws Exception {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("request canceled");
        }
        Request request = request();
        List<Interceptor> interceptors = serviceMethod.retrofit.interceptors();
        return new Chain(interceptors, 0, request).proceed(request);
    }

    /** Interceptors in order; after the last one the request goes through the Client. */
    private final class Chain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;

        Chain(List<Interceptor> interceptors, int index, Request request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse proceed(Request request) throws Exception {
            if (index < interceptors.size()) {
                SsResponse response = interceptors.get(index).intercept(new Chain(interceptors, index + 1, request));
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            return send(request);
        }
    }

    private SsResponse<T> send(Request request) throws Exception {
        if (canceled) {
            throw new IOException("request canceled");
        }
        Client client = serviceMethod.retrofit.client();
        SsCall call = client.newSsCall(request);
        if (call == null) {
            throw new IOException("no call for " + request.getUrl());
        }
        rawCall = call;
        if (canceled) {
            call.cancel();
        }
        Response raw = call.execute();
        int code = raw.getStatus();
        if (code < 200 || code >= 300) {
            return SsResponse.error(raw.getBody(), raw);
        }
        if (code == 204 || code == 205 || raw.getBody() == null) {
            return SsResponse.success(null, raw);
        }
        return SsResponse.success(serviceMethod.toResponse(raw.getBody()), raw);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        serviceMethod.retrofit.httpExecutor().execute(() -> {
            final SsResponse<T> response;
            try {
                response = execute();
            } catch (final Throwable t) {
                serviceMethod.retrofit.callbackExecutor().execute(() -> callback.onFailure(SsHttpCall.this, t));
                return;
            }
            serviceMethod.retrofit.callbackExecutor().execute(() -> callback.onResponse(SsHttpCall.this, response));
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        SsCall call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new SsHttpCall<>(serviceMethod, args);
    }
}
