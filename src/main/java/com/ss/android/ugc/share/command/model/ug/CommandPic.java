package com.ss.android.ugc.share.command.model.ug;

import com.google.gson.annotations.SerializedName;

/**
 * A picture of a share command popup.
 */
public class CommandPic {
    @SerializedName("url")
    String url;

    public String getUrl() {
        return this.url;
    }
}
