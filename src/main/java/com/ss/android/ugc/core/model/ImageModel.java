package com.ss.android.ugc.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An image as the API sends it: its uri (the key on the image service), the urls it can be loaded
 * from in order of preference, its size, and the average colour shown while it loads.
 */
public class ImageModel implements Parcelable {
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

    /** Parcelled (as in a mentioned user's avatar) with the JSON fields only. */
    protected ImageModel(Parcel in) {
        this.uri = in.readString();
        this.urls = in.createStringArrayList();
        this.width = in.readInt();
        this.height = in.readInt();
        this.avgColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeStringList(this.urls);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.avgColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel source) {
            return new ImageModel(source);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
