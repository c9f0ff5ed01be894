/*
 * Maps the short link response: the link arrives in the JSON "data" field, read by getShortUrl,
 * beside the server's "message".
 */
package com.ss.android.ugc.live.shorturl.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the short link request.
 */
public class ShortUrlResult {
    @SerializedName("data")
    String data;
    @SerializedName("message")
    String message;

    public String getShortUrl() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }
}
