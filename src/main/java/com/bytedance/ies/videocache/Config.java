package com.bytedance.ies.videocache;

import java.io.File;

/**
 * Where the video cache keeps its files and how it fetches them.
 */
public class Config {
    public final File cacheDir;
    /** Used when cacheDir cannot be written; may be null. */
    public final File backupCacheDir;
    /** Bytes; the least recently used videos are removed above it. */
    public final long maxCacheSize;
    /** Fetch through TTNet instead of OkHttp. */
    public final boolean useTTNet;
    /** Resolve hosts through the HTTP DNS first (OkHttp only). */
    public final boolean usetHttpDns;

    public Config(File cacheDir, File backupCacheDir, long maxCacheSize, boolean useTTNet, boolean useHttpDns) {
        this.cacheDir = cacheDir;
        this.backupCacheDir = backupCacheDir;
        this.maxCacheSize = maxCacheSize;
        this.useTTNet = useTTNet;
        this.usetHttpDns = useHttpDns;
    }
}
