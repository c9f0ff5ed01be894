package com.bytedance.ies.videocache.upstream;

import com.bytedance.ies.videocache.core.DataSource;

import java.io.IOException;
import java.util.List;

/**
 * A data source over several urls of one video: opening tries them in turn until one answers.
 */
public class StreamDataSource {
    private final DataSource source;

    public StreamDataSource(DataSource source) {
        this.source = source;
    }

    /** Returns the video's full length (-1 when unknown); throws the last failure when no url answers. */
    public long open(List<String> urls, long position) throws IOException {
        IOException failure = new IOException("no url to fetch");
        for (String url : urls) {
            try {
                return source.open(url, position);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    public int read(byte[] buffer, int offset, int count) throws IOException {
        return source.read(buffer, offset, count);
    }

    public void close() {
        source.close();
    }
}
