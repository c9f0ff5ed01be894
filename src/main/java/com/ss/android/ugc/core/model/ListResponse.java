/*
 * Gson-mapped envelope for list endpoints: data, extra and status_code come from JSON, while the
 * transient error is skipped by Gson.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T> {
    @SerializedName("data")
    public List<T> data;
    public transient RequestError error;
    @SerializedName("extra")
    public Extra extra;
    @SerializedName("status_code")
    public int statusCode;
}
