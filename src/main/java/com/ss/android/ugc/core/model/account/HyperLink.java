package com.ss.android.ugc.core.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * A link inside a prompt text: the characters it covers and where it leads.
 */
public class HyperLink {
    @SerializedName("text")
    private String text;
    @SerializedName("url")
    private String url;
    @SerializedName("start")
    private int start;
    @SerializedName("end")
    private int end;

    public String getText() {
        return this.text;
    }

    public String getUrl() {
        return this.url;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

}
