package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * What the server answers to an uploaded avatar: the image's uri on the image service and the path
 * of the uploaded file.
 */
public class AvatarUri {
    @SerializedName("uri")
    private String uri;
    @SerializedName("path")
    private String path;

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
