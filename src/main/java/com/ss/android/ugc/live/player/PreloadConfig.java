package com.ss.android.ugc.live.player;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How much of a video is loaded ahead (bytes, per codec) in the feed and in the detail pager,
 * the network timeouts of the preloader, and how long a feed item's urls stay valid.
 */
public class PreloadConfig {
    @SerializedName("feed_h264_size")
    private int feedH264Size = 400 * 1024;
    @SerializedName("feed_h265_size")
    private int feedH265Size = 300 * 1024;
    @SerializedName("draw_h264_size")
    private int drawH264Size = 800 * 1024;
    @SerializedName("draw_h265_size")
    private int drawH265Size = 600 * 1024;
    /**
     * Share of the draw size for the next items, by distance from the current one.
     */
    @SerializedName("draw_preload_rate")
    private List<Float> drawPreloadRate = new ArrayList<>(Arrays.asList(1.0f, 0.5f));
    @SerializedName("connect_timeout")
    private int connectTimeout;
    @SerializedName("read_timeout")
    private int readTimeout;
    @SerializedName("write_timeout")
    private int writeTimeout;
    @SerializedName("item_valid_time")
    private int itemValidTimeBySec = 3600;

    public int getFeedH264Size() {
        return feedH264Size;
    }

    public int getFeedH265Size() {
        return feedH265Size;
    }

    public int getDrawH264Size() {
        return drawH264Size;
    }

    public int getDrawH265Size() {
        return drawH265Size;
    }

    public List<Float> getDrawPreloadRate() {
        return drawPreloadRate == null ? new ArrayList<Float>() : drawPreloadRate;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getItemValidTimeBySec() {
        return itemValidTimeBySec;
    }
}
