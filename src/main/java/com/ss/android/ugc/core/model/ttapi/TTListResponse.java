/*
 * Gson model pairing a message with a list payload; Gson skips the transient error field.
 */
package com.ss.android.ugc.core.model.ttapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TTListResponse<T> {
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<T> data;
    public transient TTRequestError error;
}
