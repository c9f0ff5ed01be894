package com.bytedance.ies.videocache.core;

import com.bytedance.ies.videocache.cache.CacheStorage;
import com.bytedance.ies.videocache.upstream.StreamDataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One video transfer through the cache, run on an executor; the listener hears when it is over,
 * whether it finished, failed or was stopped.
 */
public abstract class ProxyTask implements Runnable {
    public interface ProxyTaskListener {
        void onTaskClosed(ProxyTask task);
    }

    private static final int BUFFER_SIZE = 8 * 1024;

    protected final VideoSpec spec;
    protected final CacheStorage cache;
    protected final StreamDataSource source;
    private final Executor executor;
    private final ProxyTaskListener listener;
    protected volatile boolean stopped;

    protected ProxyTask(VideoSpec spec, CacheStorage cache, StreamDataSource source, Executor executor, ProxyTaskListener listener) {
        this.spec = spec;
        this.cache = cache;
        this.source = source;
        this.executor = executor;
        this.listener = listener;
    }

    public VideoSpec spec() {
        return spec;
    }

    public void start() {
        executor.execute(this);
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public final void run() {
        try {
            transfer();
        } catch (IOException e) {
            // the client went away or no url answered; what was fetched stays cached
        } finally {
            source.close();
            cache.touch(spec.key);
            if (listener != null) {
                listener.onTaskClosed(this);
            }
        }
    }

    protected abstract void transfer() throws IOException;

    /** The spec's urls, with the origin key last when it is itself a url. */
    protected List<String> urls() {
        List<String> urls = new ArrayList<>(spec.urls);
        if (spec.originKey != null && spec.originKey.startsWith("http") && !urls.contains(spec.originKey)) {
            urls.add(spec.originKey);
        }
        return urls;
    }

    /** Opens the network at position and records the video's length; returns it (-1: unknown). */
    protected long openUpstream(long position) throws IOException {
        long total = source.open(urls(), position);
        if (total > 0) {
            cache.setContentLength(spec.key, total);
        }
        return total;
    }

    /** Copies the network's bytes from position up to end (-1: to the end) into the cache and the sink. */
    protected void pump(long position, long end, OutputStream sink) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (!stopped && (end < 0 || position < end)) {
            int want = end < 0 ? buffer.length : (int) Math.min(buffer.length, end - position);
            int n = source.read(buffer, 0, want);
            if (n < 0) {
                break;
            }
            cache.append(spec.key, position, buffer, 0, n);
            if (sink != null) {
                sink.write(buffer, 0, n);
            }
            position += n;
        }
        if (sink != null) {
            sink.flush();
        }
    }

    /** Copies cached bytes from position up to end into the sink; returns the position reached. */
    protected long serveCached(long position, long end, OutputStream sink) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (!stopped && position < end) {
            int n = cache.read(spec.key, position, buffer, 0, (int) Math.min(buffer.length, end - position));
            if (n < 0) {
                break;
            }
            sink.write(buffer, 0, n);
            position += n;
        }
        return position;
    }
}
