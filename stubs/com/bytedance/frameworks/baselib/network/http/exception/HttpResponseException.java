// Stand-in for ByteDance's network base library (served by no registry).
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

/** A response with a status that the caller treats as failure (non-2xx). */
public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
