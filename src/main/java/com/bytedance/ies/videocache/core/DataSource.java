package com.bytedance.ies.videocache.core;

import com.bytedance.ies.videocache.upstream.TransferListeners;

import java.io.IOException;

/**
 * Reads a video from the network, from a byte position on.
 */
public interface DataSource {
    void addTransferListener(TransferListeners.TransferListener listener);

    /** Opens url at position; returns the video's full length, -1 when the server does not say. */
    long open(String url, long position) throws IOException;

    /** -1 at the end. */
    int read(byte[] buffer, int offset, int count) throws IOException;

    void close();
}
