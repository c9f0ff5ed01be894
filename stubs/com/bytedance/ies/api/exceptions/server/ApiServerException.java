// Stand-in for ByteDance's ies api library (served by no registry): the server answered an API
// request with a non-zero status code; carries what it said about the error.
package com.bytedance.ies.api.exceptions.server;

import com.bytedance.ies.api.exceptions.ApiException;

public class ApiServerException extends ApiException {
    private String errorMsg;
    private String prompt;
    private String alert;

    public ApiServerException(int errorCode) {
        super(errorCode);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ApiServerException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public ApiServerException setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getAlert() {
        return alert;
    }

    public ApiServerException setAlert(String alert) {
        this.alert = alert;
        return this;
    }

    public ApiServerException setExtra(String extra) {
        return this;
    }

    @Override
    public String getMessage() {
        return "api error " + getErrorCode() + (errorMsg != null ? ": " + errorMsg : "");
    }
}
