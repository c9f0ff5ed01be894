/*
 * Six strings that Gson fills by the keys in their annotations, exposed through getters only, so
 * the values come from the parsed response alone. A key absent from the JSON leaves its field
 * null: a response without img_url makes getImgUrl() return null, so callers must check before
 * use.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;

/**
 * The app a video was shared from, shown under the video with a link back to it.
 */
public class ShareSourceInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("img_title")
    private String imgTitle;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("pkg_name")
    private String pkgName;
    @SerializedName("schema_url")
    private String schemaUrl;

    public String getTitle() {
        return this.title;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getImgTitle() {
        return this.imgTitle;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getSchemaUrl() {
        return this.schemaUrl;
    }

}
