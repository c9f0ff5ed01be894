// Stand-in for ByteDance's retrofit2 fork (served by no registry): the request that the
// interceptors see and the Client sends.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final int maxLength;
    private final boolean retryIfFail;
    private final boolean streaming;
    private Object extraInfo;

    private Request(Builder builder) {
        if (builder.method == null) {
            throw new NullPointerException("Method must not be null.");
        }
        if (builder.url == null) {
            throw new NullPointerException("URL must not be null.");
        }
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers == null ? Collections.<Header>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
        this.maxLength = builder.maxLength;
        this.retryIfFail = builder.retryIfFail;
        this.streaming = builder.streaming;
        this.extraInfo = builder.extraInfo;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isRetryIfFail() {
        return retryIfFail;
    }

    public boolean isResponseStreaming() {
        return streaming;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    public static final class Builder {
        private String method = "GET";
        private String url;
        private List<Header> headers;
        private TypedOutput body;
        private int maxLength;
        private boolean retryIfFail;
        private boolean streaming;
        private Object extraInfo;

        public Builder() {
        }

        Builder(Request request) {
            this.method = request.method;
            this.url = request.url;
            this.headers = request.headers;
            this.body = request.body;
            this.maxLength = request.maxLength;
            this.retryIfFail = request.retryIfFail;
            this.streaming = request.streaming;
            this.extraInfo = request.extraInfo;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(TypedOutput body) {
            this.body = body;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder retryIfFail(boolean retryIfFail) {
            this.retryIfFail = retryIfFail;
            return this;
        }

        public Builder streaming(boolean streaming) {
            this.streaming = streaming;
            return this;
        }

        public Builder extraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
