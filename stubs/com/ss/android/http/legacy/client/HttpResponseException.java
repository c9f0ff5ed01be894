// Stand-in for the legacy HTTP types of ByteDance's network library (served by no registry): a
// legacy request answered with a non-success status.
package com.ss.android.http.legacy.client;

import java.io.IOException;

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
