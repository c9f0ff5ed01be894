package com.ss.android.ugc.live.feed.viewmodel;

/**
 * Told of each feed item as the list loads it.
 */
public interface ItemLoadListener<T> {
    void onItemLoad(T item);
}
