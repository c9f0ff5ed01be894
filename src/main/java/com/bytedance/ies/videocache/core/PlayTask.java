/*
 * Answers one player request over its socket as an HTTP response. It checks the cached size and
 * the known length, and opens the network only when bytes past the cache are wanted. It then
 * writes the headers, copies the cached prefix, and pumps the rest into both the cache and the
 * socket. The socket is closed when the transfer ends, however it ends.
 */
package com.bytedance.ies.videocache.core;

import android.os.Looper;

import com.bytedance.ies.videocache.cache.CacheStorage;
import com.bytedance.ies.videocache.upstream.StreamDataSource;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Answers a player's request: the cached part of the video comes from disk, the rest from the
 * network, and what comes from the network is cached as it is served.
 */
public class PlayTask extends ProxyTask {
    private final Socket socket;
    private final Looper looper;
    private final boolean fromVideoSdk;

    public PlayTask(Socket socket, VideoSpec spec, StreamDataSource source, CacheStorage cache, Executor executor,
                    Looper looper, boolean fromVideoSdk, ProxyTaskListener listener) {
        super(spec, cache, source, executor, listener);
        this.socket = socket;
        this.looper = looper;
        this.fromVideoSdk = fromVideoSdk;
    }

    @Override
    public void stop() {
        // Closing the socket makes a write blocked on the transfer thread fail with an
        // IOException, which ends the transfer sooner than the stopped flag alone would.
        super.stop();
        try {
            socket.close();
        } catch (IOException e) {
            // closing
        }
    }

    @Override
    protected void transfer() throws IOException {
        try {
            long start = spec.startPos;
            long cached = cache.getCacheSize(spec.key);
            long total = cache.getContentLength(spec.key);
            // Example: start 0 with 100 of 1000 bytes cached needs the network from 100; start 200
            // with all 1000 cached needs none; an unknown length (0 or less) always needs it.
            boolean needNetwork = total <= 0 || Math.max(start, cached) < total;
            long networkFrom = start <= cached ? cached : start;
            if (needNetwork) {
                long length = openUpstream(networkFrom);
                if (length > 0) {
                    total = length;
                }
            }
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            writeHeaders(out, start, total);
            long position = start;
            if (start < cached) {
                // Cached bytes are served up to the cached end, capped at the length when it is
                // known; the returned position is where the network part resumes.
                position = serveCached(start, total > 0 ? Math.min(cached, total) : cached, out);
            }
            if (needNetwork && !stopped) {
                pump(position, total, out);
            }
            out.flush();
        } finally {
            socket.close();
        }
    }

    private void writeHeaders(OutputStream out, long start, long total) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (start > 0) {
            sb.append("HTTP/1.1 206 Partial Content\r\n");
            if (total > 0) {
                // Example: start 500 of 1000 gives "bytes 500-999/1000" and a Content-Length of
                // 500.
                sb.append("Content-Range: bytes ").append(start).append('-').append(total - 1).append('/').append(total).append("\r\n");
            }
        } else {
            sb.append("HTTP/1.1 200 OK\r\n");
        }
        if (total > 0) {
            sb.append("Content-Length: ").append(total - start).append("\r\n");
        }
        sb.append("Content-Type: video/mp4\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
