/*
 * Opens one video url over HttpURLConnection, asking for bytes from a position with a Range
 * header. It returns the full length, taken from Content-Range or Content-Length. Listeners hear a
 * start once the stream is open, each positive read count, and an end when an open stream is
 * closed.
 */
package com.bytedance.ies.videocache.ttnet;

import com.bytedance.ies.videocache.core.DataSource;
import com.bytedance.ies.videocache.upstream.TransferListeners;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a video with a range request over the platform's HTTP stack, which stands in for the
 * TTNet network library here.
 */
public class TTNetDataSource implements DataSource {
    /**
     * Takes the total after the slash: "bytes 100-999/1000" gives 1000, while an unknown total "*"
     * does not match and leaves -1.
     */
    private static final Pattern CONTENT_RANGE_TOTAL = Pattern.compile("/(\\d+)\\s*$");

    private final List<TransferListeners.TransferListener> listeners = new ArrayList<>();
    private HttpURLConnection connection;
    private InputStream stream;

    @Override
    public void addTransferListener(TransferListeners.TransferListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public long open(String url, long position) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (position > 0) {
            connection.setRequestProperty("Range", "bytes=" + position + "-");
        }
        int code = connection.getResponseCode();
        // A ranged request answered with 200 means the server sent from byte 0, so it is refused
        // rather than stored at the wrong offset; position 100 needs exactly 206.
        if (code / 100 != 2 || (position > 0 && code != 206)) {
            close();
            throw new IOException("HTTP " + code + " for " + url);
        }
        long total = -1;
        if (code == 206) {
            // String.valueOf turns a missing header into "null", which fails to match and leaves
            // -1.
            Matcher matcher = CONTENT_RANGE_TOTAL.matcher(String.valueOf(connection.getHeaderField("Content-Range")));
            if (matcher.find()) {
                total = Long.parseLong(matcher.group(1));
            }
        } else {
            total = connection.getContentLengthLong();
        }
        stream = connection.getInputStream();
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
        // A second close, or a close after a failed open, finds no connection and does nothing; an
        // end is reported only when a stream was opened, matching its start.
        if (connection != null) {
            try {
                if (stream != null) {
                    stream.close();
                    for (TransferListeners.TransferListener listener : listeners) {
                        listener.onTransferEnd();
                    }
                }
            } catch (IOException e) {
                // closing
            }
            connection.disconnect();
            connection = null;
            stream = null;
        }
    }
}
