/*
 * Declares a cache of lists keyed by K, with positional reads, writes, inserts, appends and
 * deletes within each key's list, plus lookup by predicate or index and a size query. Changes can
 * be observed per key as ChangeEvent streams, or across all keys as pairs of key and event.
 */
package com.ss.android.ugc.core.cache;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.List;

public interface ListCache<K, V> {

    void delete(K pair, V message);

    void delete(K key, int position);

    void put(K key, int position, V item);

    void clear();

    V get(K key, int position);

    List<V> get(K pair);

    V find(K pair, Predicate<V> predicate);

    List<V> append(K key, List<V> items);

    List<V> insert(K key, int index, List<V> list);

    List<V> insert(K key, int index, V item);

    void put(K key, List<V> items);

    int indexOf(K key, V item);

    Observable<ChangeEvent> observe(K pair);

    int size(K pair);

    Observable<Pair<K, ChangeEvent>> observe();

    void clear(K key);

    /**
     * Describes one change to a key's list as an operation code, the position it applies to and
     * the items involved. The constructor is package-private, so only code in this package creates
     * events.
     */
    class ChangeEvent<V> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int op;
        private List<V> items;
        private int position;

        ChangeEvent(int op, int position, List<V> items) {
            this.op = op;
            this.position = position;
            this.items = items;
        }

        public int getOp() {
            return op;
        }

        public void setOp(int op) {
            this.op = op;
        }

        public List<V> getItems() {
            return items;
        }

        public void setItems(List<V> items) {
            this.items = items;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
