package com.bytedance.ies.videocache.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The video files on disk: for each key, the first bytes of the video ("<key>.data", always a
 * prefix without holes) and its full length once known ("<key>.len"). Above maxCacheSize the
 * least recently used videos are removed.
 */
public class CacheStorage {
    private final File dir;
    private final long maxCacheSize;

    public CacheStorage(File cacheDir, File backupCacheDir, long maxCacheSize) {
        File chosen = cacheDir;
        if (chosen == null || !(chosen.isDirectory() || chosen.mkdirs()) || !chosen.canWrite()) {
            chosen = backupCacheDir;
            if (chosen != null) {
                chosen.mkdirs();
            }
        }
        this.dir = chosen;
        this.maxCacheSize = maxCacheSize;
    }

    private File dataFile(String key) {
        return new File(dir, key + ".data");
    }

    private File lengthFile(String key) {
        return new File(dir, key + ".len");
    }

    /** Bytes of the video cached from its start. */
    public synchronized long getCacheSize(String key) {
        return dir == null ? 0 : dataFile(key).length();
    }

    /** The video's full length, -1 while unknown. */
    public synchronized long getContentLength(String key) {
        File file = dir == null ? null : lengthFile(key);
        if (file == null || !file.isFile()) {
            return -1;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[32];
            int n = in.read(buffer);
            return n <= 0 ? -1 : Long.parseLong(new String(buffer, 0, n, "UTF-8").trim());
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    public synchronized void setContentLength(String key, long length) {
        if (dir == null || length <= 0) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(lengthFile(key))) {
            out.write(String.valueOf(length).getBytes("UTF-8"));
        } catch (IOException e) {
            // the length is learnt again on the next fetch
        }
    }

    public synchronized boolean isComplete(String key) {
        long length = getContentLength(key);
        return length > 0 && getCacheSize(key) >= length;
    }

    /**
     * Appends bytes that start at position; bytes that would leave a hole after the cached prefix
     * are not kept. Returns how many bytes were kept.
     */
    public synchronized int append(String key, long position, byte[] buffer, int offset, int count) throws IOException {
        if (dir == null) {
            return 0;
        }
        File file = dataFile(key);
        long size = file.length();
        if (position > size || position + count <= size) {
            return 0;
        }
        int skip = (int) (size - position);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(size);
            raf.write(buffer, offset + skip, count - skip);
        }
        file.setLastModified(System.currentTimeMillis());
        return count - skip;
    }

    /** Reads cached bytes at position; -1 at the end of the cached prefix. */
    public synchronized int read(String key, long position, byte[] buffer, int offset, int count) throws IOException {
        if (dir == null) {
            return -1;
        }
        File file = dataFile(key);
        if (position >= file.length()) {
            return -1;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(position);
            return raf.read(buffer, offset, (int) Math.min(count, file.length() - position));
        }
    }

    /** Marks a video as just used and removes the least recently used ones above the limit. */
    public synchronized void touch(String key) {
        if (dir == null) {
            return;
        }
        dataFile(key).setLastModified(System.currentTimeMillis());
        trim();
    }

    private void trim() {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".data"));
        if (files == null || maxCacheSize <= 0) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - 1 && total > maxCacheSize; i++) {
            total -= files[i].length();
            String name = files[i].getName();
            removeCache(name.substring(0, name.length() - ".data".length()));
        }
    }

    public synchronized void removeCache(String key) {
        if (dir == null) {
            return;
        }
        dataFile(key).delete();
        lengthFile(key).delete();
    }

    public synchronized void removeAllCache() {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".data") || file.getName().endsWith(".len")) {
                    file.delete();
                }
            }
        }
    }
}
