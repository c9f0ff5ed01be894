/*
 * Single-object counterpart of ListResponse: Gson fills data, extra and status_code, and skips the
 * transient error.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

public class Response<T> {
    @SerializedName("data")
    public T data;
    public transient RequestError error;
    @SerializedName("extra")
    public Extra extra;
    @SerializedName("status_code")
    public int statusCode;
}
