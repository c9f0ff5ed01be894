package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;

/**
 * A goods link inside a comment: the text shown and where it leads.
 */
public class CommentCommodityLink {
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("commodity_type")
    private int commodityType;

    public String getText() {
        return this.text;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public int getCommodityType() {
        return this.commodityType;
    }

}
