package com.ss.android.ugc.live.notice.safenotice.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account-safety service: "success" in message means data holds the answer.
 */
public class DataResponse<T> {
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;
}
