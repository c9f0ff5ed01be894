/*
 * Opens one video url with an OkHttp call, asking for bytes from a position with a Range header.
 * It returns the full length, taken from Content-Range or the body length. Listeners hear a start
 * once the body stream is taken, each positive read count, and an end when an open stream is
 * closed.
 */
package com.bytedance.ies.videocache.upstream;

import com.bytedance.ies.videocache.core.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a video over OkHttp with a range request.
 */
public class OkHttpDataSource implements DataSource {
    /**
     * Example: "bytes 100-999/1000" gives 1000; an unknown "*" total leaves -1.
     */
    private static final Pattern CONTENT_RANGE_TOTAL = Pattern.compile("/(\\d+)\\s*$");

    private final OkHttpClient client;
    private final List<TransferListeners.TransferListener> listeners = new ArrayList<>();
    private Response response;
    private InputStream stream;

    public OkHttpDataSource(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void addTransferListener(TransferListeners.TransferListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public long open(String url, long position) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (position > 0) {
            builder.header("Range", "bytes=" + position + "-");
        }
        // execute blocks the calling thread until the response headers arrive.
        response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            // The code is read before close clears the response.
            int code = response.code();
            close();
            throw new IOException("HTTP " + code + " for " + url);
        }
        long total = -1;
        if (response.code() == 206) {
            Matcher matcher = CONTENT_RANGE_TOTAL.matcher(String.valueOf(response.header("Content-Range")));
            if (matcher.find()) {
                total = Long.parseLong(matcher.group(1));
            }
        } else if (position > 0) {
            close();
            throw new IOException("range not served by " + url);
        } else {
            // contentLength is -1 when the length is unknown.
            total = response.body().contentLength();
        }
        stream = response.body().byteStream();
        for (TransferListeners.TransferListener listener : listeners) {
            listener.onTransferStart();
        }
        return total;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = stream.read(buffer, offset, count);
        if (n > 0) {
            for (TransferListeners.TransferListener listener : listeners) {
                listener.onBytesTransferred(n);
            }
        }
        return n;
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            // An end is reported only when open got as far as taking the stream, so each end
            // matches a start.
            if (stream != null) {
                for (TransferListeners.TransferListener listener : listeners) {
                    listener.onTransferEnd();
                }
            }
            stream = null;
        }
    }
}
