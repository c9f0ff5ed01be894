package com.ss.android.ugc.share.command.model.ug;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a share command (token) read from the clipboard opens: title, button text, pictures and
 * the page its button opens.
 */
public class CommandInfo {
    @SerializedName("title")
    String title;
    @SerializedName("button_text")
    String buttonText;
    @SerializedName("pics")
    List<CommandPic> pics;
    @SerializedName("schema_url")
    String schemaUrl;

    public String getTitle() {
        return this.title;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public List<CommandPic> getPics() {
        return this.pics;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }
}
