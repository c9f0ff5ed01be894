// Stand-in for the maker's common SDK (com.ss.android.common.util): hears a download's progress
// (0-100) for the item with the given key.
package com.ss.android.common.util;

public interface IDownloadPublisher<K> {
    void publishProgress(int progress, K key);
}
