/*
 * Holds an error code and description that Gson maps from the error_code and description JSON
 * keys.
 */
package com.ss.android.ugc.core.model.ttapi;

import com.google.gson.annotations.SerializedName;

public class TTRequestError {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("description")
    public String description;
}
