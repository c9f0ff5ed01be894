package com.ss.android.ugc.core.model.hashtag;

import com.google.gson.annotations.SerializedName;

/**
 * A web page shown as a hashtag's description, with the size it asks for.
 */
public class H5Info {
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * A page shows only with a URL and a positive size.
     */
    public static boolean isDataValid(H5Info info) {
        return info != null && !android.text.TextUtils.isEmpty(info.url) && info.width > 0 && info.height > 0;
    }
}
