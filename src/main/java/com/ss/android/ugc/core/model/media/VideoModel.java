/*
 * Gson fills the play addresses, size, duration, covers and cache hints from the video JSON, and
 * these are read-only afterwards. Gson skips the two transient fields in both directions, so
 * videoLocalPath and coverType exist only in this object and change only through their setters.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import java.util.List;

/**
 * A video's play addresses (H.264 and H.265), size, length in seconds and covers.
 */
public class VideoModel {
    @SerializedName("uri")
    private String uri;
    /**
     * Null rather than empty when the response has no url_list; the same holds for h265UrlList and
     * the three covers.
     */
    @SerializedName("url_list")
    private List<String> urlList;
    @SerializedName("h265_uri")
    private String h265Uri;
    @SerializedName("h265_url_list")
    private List<String> h265UrlList;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * A double, so a length such as 15.5 seconds is kept whole rather than cut to 15.
     */
    @SerializedName("duration")
    private double duration;
    @SerializedName("cover")
    private ImageModel coverModel;
    @SerializedName("cover_medium")
    private ImageModel coverMediumModel;
    @SerializedName("cover_thumb")
    private ImageModel coverThumbModel;
    @SerializedName("allow_cache")
    private boolean allowCache;
    @SerializedName("preload_size")
    private int preloadSize;
    /**
     * Null until a caller stores a path; it is never filled from or written to JSON.
     */
    private transient String videoLocalPath;
    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs and
     * a parsed video starts at NORMAL rather than null.
     */
    private transient CoverType coverType = CoverType.NORMAL;

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    public String getH265Uri() {
        return this.h265Uri;
    }

    public List<String> getH265UrlList() {
        return this.h265UrlList;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public double getDuration() {
        return this.duration;
    }

    public ImageModel getCoverModel() {
        return this.coverModel;
    }

    public ImageModel getCoverMediumModel() {
        return this.coverMediumModel;
    }

    public ImageModel getCoverThumbModel() {
        return this.coverThumbModel;
    }

    public boolean isAllowCache() {
        return this.allowCache;
    }

    public int getPreloadSize() {
        return this.preloadSize;
    }

    public String getVideoLocalPath() {
        return this.videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public CoverType getCoverType() {
        return this.coverType;
    }

    public void setCoverType(CoverType coverType) {
        this.coverType = coverType;
    }

    /**
     * Which cover a list shows; MEDIUM lists use the smaller medium cover.
     */
    public enum CoverType {
        NORMAL, MEDIUM
    }
}
