// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its least recently used entry once it holds more than maxSize entries;
 * initialCapacity sizes the table.
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {
  private final int mMaxSize;

  public LruCache(int initialCapacity, int maxSize) {
    super(initialCapacity, 0.75f, true);
    mMaxSize = maxSize;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
    return size() > mMaxSize;
  }
}
