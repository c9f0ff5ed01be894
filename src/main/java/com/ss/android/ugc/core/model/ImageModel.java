package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An image as the API sends it: its uri (the key on the image service), the urls it can be loaded
 * from in order of preference, its size, and the average colour shown while it loads.
 */
public class ImageModel {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urls;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("avg_color")
    public String avgColor;
    /**
     * Set once an image view has shown this image; not part of the JSON.
     */
    private transient boolean imageLoaded;

    public ImageModel() {
    }

    public ImageModel(String uri, List<String> urls) {
        this.uri = uri;
        this.urls = urls;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrls() {
        return this.urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAvgColor() {
        return this.avgColor;
    }

    public boolean isImageLoaded() {
        return this.imageLoaded;
    }

    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }
}
