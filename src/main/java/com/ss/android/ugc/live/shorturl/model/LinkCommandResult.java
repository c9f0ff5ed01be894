package com.ss.android.ugc.live.shorturl.model;

import com.google.gson.annotations.SerializedName;

/**
 * The link command (share password) the server made for a schema URL.
 */
public class LinkCommandResult {
    @SerializedName("link_command")
    String linkCommand;

    public String getLinkCommand() {
        return this.linkCommand;
    }
}
