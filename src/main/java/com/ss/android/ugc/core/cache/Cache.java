/*
 * Key-value cache contract with per-key observation through an RxJava Observable and a full clear.
 */
package com.ss.android.ugc.core.cache;

import io.reactivex.Observable;

public interface Cache<K, V> {

    void delete(K key);

    V get(K key);

    void put(K key, V value);

    Observable<V> observe(K key);

    void clear();
}
