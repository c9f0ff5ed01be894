package com.ss.android.ugc.share.command.model.ug;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the ug token info request: status and the command info of the token.
 */
public class UgShareInfo {
    @SerializedName("status_code")
    int statusCode;
    @SerializedName("data")
    CommandInfo data;

    public int getStatusCode() {
        return this.statusCode;
    }

    public CommandInfo getData() {
        return this.data;
    }
}
