package com.ss.android.ugc.share.command.model;

import com.google.gson.annotations.SerializedName;

/**
 * Popup the server asks to show when the app starts.
 */
public class EnterPopupResult {
    @SerializedName("schema")
    String schema;

    public String getSchema() {
        return this.schema;
    }
}
