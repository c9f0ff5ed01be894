/*
 * Keeps lists of values in memory, each stored under the int that the hash policy computes from a
 * key, so keys that give the same int share one list. Most reads and writes first store an empty
 * list for an unseen hash and then work on it. Inserts and appends pass the incoming data through
 * the discard policy and then the merge policy before splicing it in. Each change that takes
 * effect builds a ChangeEvent, sends it to that hash's subject if one was created by observe(K),
 * and then sends it, paired with the key, to the subject for all keys.
 */
package com.ss.android.ugc.core.cache;

import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.Func1;
import com.ss.android.ugc.core.rxutils.Func2;
import com.ss.android.ugc.core.rxutils.Func4;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Most methods first ask PatchProxy.isSupport with this class's changeQuickRedirect and a
 * per-method number. If it reports support, accessDispatch runs in place of the body below and its
 * value is returned.
 */
public class MemoryListCache<K, V> implements ListCache<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a hash to a list, not a key to a list. The stored list is the same object that get(K)
     * hands out, so a caller that changes it changes the cache without sending any event.
     */
    private final Map<Integer, List<V>> cache = new ConcurrentHashMap();
    /**
     * Called first in insert on the incoming data; the default returns that data unchanged.
     */
    private final Func2<K, List<V>, List<V>> discardPolicy;
    /**
     * Per-hash subjects are created only by observe(K). Writers emit only when an entry already
     * exists, so changes made before the first observe(K) for a hash never reach it.
     */
    private final ConcurrentMap<Integer, PublishSubject<ChangeEvent>> events = new ConcurrentHashMap<>(20, 0.75f, 4);
    /**
     * Turns a key into the bucket number. For example, two keys whose hashCode values are equal
     * land in the same list under the default policy.
     */
    private final Func1<K, Integer> hashPolicy;
    /**
     * Gets every change for every key, paired with the key passed to the changing call. As a
     * PublishSubject, it gives a subscriber only the events sent after it subscribes.
     */
    private final PublishSubject<Pair<K, ChangeEvent>> allEvents = PublishSubject.create();
    /**
     * Called with the key, the current list, the insert position and the output of the discard
     * policy. Its result is what gets spliced in and returned; when the result is empty, nothing
     * is inserted.
     */
    private final Func4<K, List<V>, Integer, List<V>, List<V>> mergePolicy;

    public MemoryListCache() {
        // The default hash is the key's own hashCode, so a null key throws here.
        this(key -> key.hashCode());
    }

    public MemoryListCache(Func1<K, Integer> hashPolicy) {
        // The default merge returns the incoming data and the default discard returns it
        // unchanged, so every item given to insert is added.
        this(hashPolicy, (key, origin, index, target) -> target, (key, origin) -> origin);
    }

    public MemoryListCache(Func1<K, Integer> hashPolicy, Func4<K, List<V>, Integer, List<V>, List<V>> mergePolicy, Func2<K, List<V>, List<V>> discardPolicy) {
        this.hashPolicy = hashPolicy;
        this.mergePolicy = mergePolicy;
        this.discardPolicy = discardPolicy;
    }

    @Override
    public void clear() {
        // Drops every list but keeps all event subjects, and sends no event.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1922, new Class[0], Void.TYPE)) {
            this.cache.clear();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1922, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void clear(K key) {
        if (!PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1921, new Class[]{Object.class}, Void.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            // The list is emptied in place rather than removed, so a list returned earlier by
            // get(K) also becomes empty. No event is sent.
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            this.cache.get(hash).clear();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1921, new Class[]{Object.class}, Void.TYPE);
    }

    @Override
    public List<V> get(K key) {
        if (!PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1917, new Class[]{Object.class}, List.class)) {
            int hash = this.hashPolicy.call(key).intValue();
            // Even a read stores a new empty list for an unseen hash, and the live list is
            // returned, not a copy.
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            return this.cache.get(hash);
        }
        return (List) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1917, new Class[]{Object.class}, List.class);
    }

    @Override
    public Observable<ChangeEvent> observe(K key) {
        if (!PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1908, new Class[]{Object.class}, Observable.class)) {
            int hash = this.hashPolicy.call(key).intValue();
            // putIfAbsent keeps whichever subject got in first when calls race, and get returns
            // that one, so all observers of a hash share one subject.
            this.events.putIfAbsent(hash, PublishSubject.create());
            return (Observable) this.events.get(hash);
        }
        return (Observable) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1908, new Class[]{Object.class}, Observable.class);
    }

    @Override
    public Observable<Pair<K, ChangeEvent>> observe() {
        // Not routed through PatchProxy; it returns the shared subject itself.
        return this.allEvents;
    }

    @Override
    public int size(K key) {
        if (!PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 1920, new Class[]{Object.class}, Integer.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            return this.cache.get(hash).size();
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 1920, new Class[]{Object.class}, Integer.TYPE)).intValue();
    }

    @Override
    public List<V> append(K key, List<V> vs) {
        if (!PatchProxy.isSupport(new Object[]{key, vs}, this, changeQuickRedirect, false, 1909, new Class[]{Object.class, List.class}, List.class)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            // Appends by inserting at the current size. For example, a 3-item list gets the new
            // data from index 3 onward, after the same discard and merge steps as any insert.
            return insert(key, this.cache.get(Integer.valueOf(hash)).size(), vs);
        }
        return (List) PatchProxy.accessDispatch(new Object[]{key, vs}, this, changeQuickRedirect, false, 1909, new Class[]{Object.class, List.class}, List.class);
    }

    @Override
    public int indexOf(K key, V v) {
        if (!PatchProxy.isSupport(new Object[]{key, v}, this, changeQuickRedirect, false, 1919, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            // Uses equals on the stored items and gives -1 when none matches.
            return this.cache.get(hash).indexOf(v);
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[]{key, v}, this, changeQuickRedirect, false, 1919, new Class[]{Object.class, Object.class}, Integer.TYPE)).intValue();
    }

    @Override
    public List<V> insert(K key, int start, V data) {
        if (!PatchProxy.isSupport(new Object[]{key, new Integer(start), data}, this, changeQuickRedirect, false, 1910, new Class[]{Object.class, Integer.TYPE, Object.class}, List.class)) {
            // Wraps the item in a one-element list so that it takes the list insert path, with its
            // policies and events.
            List<V> datas = new ArrayList<>();
            datas.add(data);
            return insert(key, start, datas);
        }
        return (List) PatchProxy.accessDispatch(new Object[]{key, new Integer(start), data}, this, changeQuickRedirect, false, 1910, new Class[]{Object.class, Integer.TYPE, Object.class}, List.class);
    }

    @Override
    public void delete(K key, int index) {
        if (!PatchProxy.isSupport(new Object[]{key, new Integer(index)}, this, changeQuickRedirect, false, 1912, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            List<V> origin = this.cache.get(hash);
            // An out-of-range index does nothing and sends nothing. For example, index 3 on a
            // 3-item list is ignored.
            if (index >= 0 && index < origin.size()) {
                V removed = origin.remove(index);
                // Type 2 is the event built on removal; it carries the old position and the
                // removed item.
                ChangeEvent event = new ChangeEvent(2, index, Collections.singletonList(removed));
                if (this.events.containsKey(hash)) {
                    this.events.get(hash).onNext(event);
                }
                // Sent even when nobody has observed this hash.
                this.allEvents.onNext(Pair.create(key, event));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key, new Integer(index)}, this, changeQuickRedirect, false, 1912, new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
    }

    @Override
    public V find(K key, Predicate<V> predicate) {
        if (!PatchProxy.isSupport(new Object[]{key, predicate}, this, changeQuickRedirect, false, 1916, new Class[]{Object.class, Predicate.class}, Object.class)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            // Returns the first item the predicate accepts. A predicate that throws counts as no
            // match and the scan goes on; null comes back when nothing matches.
            for (V v : this.cache.get(hash)) {
                try {
                    if (predicate.test(v)) {
                        return v;
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }
        return (V) PatchProxy.accessDispatch(new Object[]{key, predicate}, this, changeQuickRedirect, false, 1916, new Class[]{Object.class, Predicate.class}, Object.class);
    }

    @Override
    public V get(K key, int index) {
        if (!PatchProxy.isSupport(new Object[]{key, new Integer(index)}, this, changeQuickRedirect, false, 1918, new Class[]{Object.class, Integer.TYPE}, Object.class)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            List<V> origin = this.cache.get(hash);
            // An out-of-range index gives null, which looks the same as a stored null.
            if (index < 0 || index >= origin.size()) {
                return null;
            }
            return origin.get(index);
        }
        return (V) PatchProxy.accessDispatch(new Object[]{key, new Integer(index)}, this, changeQuickRedirect, false, 1918, new Class[]{Object.class, Integer.TYPE}, Object.class);
    }

    @Override
    public void delete(K key, V v) {
        if (!PatchProxy.isSupport(new Object[]{key, v}, this, changeQuickRedirect, false, 1913, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            List<V> origin = this.cache.get(hash);
            // The index is read before removing, so the event reports where the first equal item
            // stood; remove(Object) takes out that same first occurrence.
            int index = origin.indexOf(v);
            if (origin.remove(v)) {
                // The event carries the argument v rather than the stored item that equalled it.
                ChangeEvent event = new ChangeEvent(2, index, Collections.singletonList(v));
                if (this.events.containsKey(hash)) {
                    this.events.get(hash).onNext(event);
                }
                this.allEvents.onNext(Pair.create(key, event));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key, v}, this, changeQuickRedirect, false, 1913, new Class[]{Object.class, Object.class}, Void.TYPE);
    }

    @Override
    public List<V> insert(K key, int start, List<V> data) {
        if (!PatchProxy.isSupport(new Object[]{key, new Integer(start), data}, this, changeQuickRedirect, false, 1911, new Class[]{Object.class, Integer.TYPE, List.class}, List.class)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            // The discard policy runs before the merge policy, and merge sees the current list
            // before anything is added.
            List<V> sample = (List) this.discardPolicy.call(key, data);
            List<V> origin = this.cache.get(hash);
            List<V> result = (List) this.mergePolicy.call(key, origin, Integer.valueOf(start), sample);
            // When the merged result is empty, the list is left as it was and no event is sent,
            // but the result is still returned.
            if (!Lists.isEmpty(result)) {
                // A start outside 0..size throws from addAll. For example, start 5 on a 3-item
                // list fails before any event is built.
                origin.addAll(start, result);
                this.cache.put(hash, origin);
                // Type 1 is the event built on insertion; it carries the start position and
                // exactly the items that were added.
                ChangeEvent event = new ChangeEvent(1, start, result);
                if (this.events.containsKey(hash)) {
                    this.events.get(hash).onNext(event);
                }
                this.allEvents.onNext(Pair.create(key, event));
            }
            return result;
        }
        return (List) PatchProxy.accessDispatch(new Object[]{key, new Integer(start), data}, this, changeQuickRedirect, false, 1911, new Class[]{Object.class, Integer.TYPE, List.class}, List.class);
    }

    @Override
    public void put(K key, List<V> values) {
        if (!PatchProxy.isSupport(new Object[]{key, values}, this, changeQuickRedirect, false, 1914, new Class[]{Object.class, List.class}, Void.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            // The caller's list object itself becomes the entry, so later inserts and deletes
            // change that list. The type 3 event sends it with position 0.
            this.cache.put(hash, values);
            ChangeEvent event = new ChangeEvent(3, 0, values);
            if (this.events.containsKey(hash)) {
                this.events.get(hash).onNext(event);
            }
            this.allEvents.onNext(Pair.create(key, event));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key, values}, this, changeQuickRedirect, false, 1914, new Class[]{Object.class, List.class}, Void.TYPE);
    }

    @Override
    public void put(K key, int index, V data) {
        if (!PatchProxy.isSupport(new Object[]{key, new Integer(index), data}, this, changeQuickRedirect, false, 1915, new Class[]{Object.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            int hash = this.hashPolicy.call(key).intValue();
            if (!this.cache.containsKey(hash)) {
                this.cache.put(hash, new ArrayList());
            }
            List<V> origin = this.cache.get(hash);
            // Only an existing position is replaced; otherwise nothing happens. The type 4 event
            // carries the index and the new item.
            if (index >= 0 && index < origin.size()) {
                origin.set(index, data);
                ChangeEvent event = new ChangeEvent(4, index, Collections.singletonList(data));
                if (this.events.containsKey(hash)) {
                    this.events.get(hash).onNext(event);
                }
                this.allEvents.onNext(Pair.create(key, event));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{key, new Integer(index), data}, this, changeQuickRedirect, false, 1915, new Class[]{Object.class, Integer.TYPE, Object.class}, Void.TYPE);
    }
}
