package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a response whose status_code is not 0: what went wrong and what to tell the user.
 */
public class RequestError {
    /**
     * The text meant for the user.
     */
    @SerializedName("prompts")
    public String prompts;
    /**
     * The server's own description of the error, for logs.
     */
    @SerializedName("message")
    public String message;
    /**
     * Raw alert JSON, set when the server asks for a dialog rather than a toast.
     */
    @SerializedName("alert")
    public String alert;
}
