/*
 * Gson model pairing a message with a single data payload; Gson skips the transient error field.
 */
package com.ss.android.ugc.core.model.ttapi;

import com.google.gson.annotations.SerializedName;

public class TTResponse<T> {
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;
    public transient TTRequestError error;
}
