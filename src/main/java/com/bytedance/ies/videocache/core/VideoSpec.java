package com.bytedance.ies.videocache.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One video request: its cache key (md5 of originKey), the key the app knows it by, the urls it
 * can be fetched from, and the byte range wanted (size -1: to the end).
 */
public class VideoSpec {
    public final String key;
    public final String originKey;
    public final List<String> urls;
    public final long startPos;
    public final long size;

    public VideoSpec(String key, String originKey, List<String> urls, long startPos, long size) {
        this.key = key;
        this.originKey = originKey;
        this.urls = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        this.startPos = Math.max(0, startPos);
        this.size = size;
    }
}
