package com.bytedance.ies.videocache.core;

import com.bytedance.ies.videocache.cache.CacheStorage;
import com.bytedance.ies.videocache.upstream.StreamDataSource;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Fills the cache up to the end of the spec's range (startPos + size, or the whole video for a
 * size of -1), going on from what is cached already.
 */
public class PreloadTask extends ProxyTask {

    public PreloadTask(CacheStorage cache, StreamDataSource source, VideoSpec spec, Executor executor, ProxyTaskListener listener) {
        super(spec, cache, source, executor, listener);
    }

    @Override
    protected void transfer() throws IOException {
        long total = cache.getContentLength(spec.key);
        long end = spec.size < 0 ? total : spec.startPos + spec.size;
        if (total > 0 && end > total) {
            end = total;
        }
        long cached = cache.getCacheSize(spec.key);
        if (stopped || (end >= 0 && cached >= end)) {
            return;
        }
        total = openUpstream(cached);
        if (spec.size < 0) {
            end = total;
        } else if (total > 0) {
            end = Math.min(end, total);
        }
        pump(cached, end, null);
    }
}
