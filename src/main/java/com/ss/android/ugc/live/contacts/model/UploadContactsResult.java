package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an upload of the phone contacts.
 */
public class UploadContactsResult {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("message")
    public String message;
}
