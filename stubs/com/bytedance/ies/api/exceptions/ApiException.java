// Stand-in for ByteDance's ies api library (served by no registry): an API request that failed
// with an error code.
package com.bytedance.ies.api.exceptions;

public class ApiException extends Exception {
    private final int errorCode;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
