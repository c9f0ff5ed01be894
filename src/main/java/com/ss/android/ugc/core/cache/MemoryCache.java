/*
 * Keeps values in memory under an integer hash of each key, stamping each stored value with its
 * write time. Pluggable policies decide the slot for a key, reject values before storage, judge
 * entries stale, and merge a live old value with a new one. put emits the stored value to a
 * per-hash PublishSubject that observe creates on demand, so subscribers see only writes made
 * after they subscribe.
 */
package com.ss.android.ugc.core.cache;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.Func1;
import com.ss.android.ugc.core.rxutils.Func2;
import com.ss.android.ugc.core.rxutils.Func3;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 内存缓存
 */
public class MemoryCache<K, V> implements Cache<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Func1<K, Integer> hashPolicy;
    /**
     * Entries are keyed by hash rather than by key, so two keys with equal hashes share one slot;
     * the Long is the write time in milliseconds.
     */
    private final Map<Integer, Pair<V, Long>> cache = new java.util.concurrent.ConcurrentHashMap<>();
    private final Func2<K, V, Boolean> discardPolicy;
    private final Func3<K, V, Long, Boolean> expirePolicy;
    private final Func2<V, V, V> mergePolicy;
    private final ConcurrentMap<Integer, PublishSubject<V>> events = new ConcurrentHashMap<>(20, 0.75f, 4);


    public MemoryCache() {
        // With Long.MAX_VALUE the elapsed time never exceeds the timeout, so entries expire only
        // if the clock reads earlier than their write time.
        this(Long.MAX_VALUE);
    }

    public MemoryCache(long timeout) {
        this((k, v) -> false, timeout);
    }

    public MemoryCache(Func2<K, V, Boolean> discardPolicy) {
        this(discardPolicy, Long.MAX_VALUE);
    }

    /**
     * An entry expires once more than timeout ms have passed since its write, or if the clock now
     * reads earlier than that write; e.g. timeout 1000, written at 5000, read at 6500 gives 1500 >
     * 1000, so get returns null.
     */
    public MemoryCache(Func2<K, V, Boolean> discardPolicy, long timeout) {
        this(k -> k.hashCode(),
                discardPolicy,
                (k, v, t) -> (System.currentTimeMillis() - t) > timeout || System.currentTimeMillis() < t,
                (oldV, newV) -> newV);
    }

    public MemoryCache(
            Func1<K, Integer> hashPolicy,
            Func2<K, V, Boolean> discardPolicy,
            Func3<K, V, Long, Boolean> expirePolicy,
            Func2<V, V, V> mergePolicy) {
        this.hashPolicy = hashPolicy;
        this.discardPolicy = discardPolicy;
        this.expirePolicy = expirePolicy;
        this.mergePolicy = mergePolicy;
    }

    @Override
    public void delete(K s) {
        // When PatchProxy reports a patch for this method, the call is forwarded through
        // accessDispatch and the body below is skipped; the other methods follow the same pattern.
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 1901, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 1901, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Only the stored value is removed; observers of this key are kept and receive no event.
        cache.remove(hashPolicy.call(s));
    }

    @Override
    public V get(K s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 1902, new Class[]{Object.class}, Object.class)) {
            return (V) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 1902, new Class[]{Object.class}, Object.class);
        }
        Pair<V, Long> pair = cache.get(hashPolicy.call(s));
        // Expired entries are reported as missing but stay in the map until overwritten, deleted
        // or cleared.
        return pair == null || expirePolicy.call(s, pair.first, pair.second) ? null : pair.first;
    }

    @Override
    public Observable<V> observe(K s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 1899, new Class[]{Object.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 1899, new Class[]{Object.class}, Observable.class);
        }
        int hash = hashPolicy.call(s);
        events.putIfAbsent(hash, PublishSubject.create());
        return events.get(hash);
    }


    @Override
    public synchronized void put(K key, V value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 1900, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 1900, new Class[]{Object.class, Object.class}, Void.TYPE);
            return;
        }
        if (discardPolicy.call(key, value)) {
            return;
        }
        boolean skip = false;
        int hash = hashPolicy.call(key);
        Pair<V, Long> pair = cache.get(hash);
        if (pair != null && !expirePolicy.call(key, pair.first, pair.second)) {
            V oldValue = pair.first;
            // An equal live value is not rewritten, so its timestamp is not refreshed and no event
            // fires; after merging, the result is compared again for the same reason.
            skip = value.equals(oldValue);
            if (!skip) {
                value = mergePolicy.call(oldValue, value);
                skip = value.equals(oldValue);
            }
        }
        if (!skip) {
            cache.put(hash, new Pair<>(value, System.currentTimeMillis()));
            if (events.containsKey(hash)) {
                events.get(hash).onNext(value);
            }
        }
    }
    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0], Void.TYPE);
        } else {
            // Subjects in events are kept, so existing observers stay subscribed but are not told
            // the cache was emptied.
            cache.clear();
        }
    }
}
