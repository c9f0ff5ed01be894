/*
 * HashMap from each key to an ArrayList of distinct items, with helpers to add, remove and iterate
 * the items under one key.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArrayListHashMap<K, V> extends HashMap<K, ArrayList<V>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null items are ignored and the list is created on first use. contains compares with equals
     * in a linear scan, so adding the same item twice keeps one copy.
     */
    public void putItem(K key, V item) {
        if (PatchProxy.isSupport(new Object[]{key, item}, this, changeQuickRedirect, false, 3879, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, item}, this, changeQuickRedirect, false, 3879, new Class[]{Object.class, Object.class}, Void.TYPE);
            return;
        }
        ArrayList<V> list;
        if (item != null) {
            list = (ArrayList) get(key);
            if (list == null) {
                list = new ArrayList<>();
                put(key, list);
            }
            if (!list.contains(item)) {
                list.add(item);
            }
        }
    }

    public void removeItem(K key, V item) {
        if (PatchProxy.isSupport(new Object[]{key, item}, this, changeQuickRedirect, false, 3880, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, item}, this, changeQuickRedirect, false, 3880, new Class[]{Object.class, Object.class}, Void.TYPE);
            return;
        }
        // Removes only the first equal element; a list emptied this way stays in the map under its
        // key.
        List<V> list = (List) get(key);
        if (list != null) {
            list.remove(item);
        }
    }

    public void each(K key, ConsumerC<V> consumer) {
        if (PatchProxy.isSupport(new Object[]{key, consumer}, this, changeQuickRedirect, false, 3881, new Class[]{Object.class, ConsumerC.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, consumer}, this, changeQuickRedirect, false, 3881, new Class[]{Object.class, ConsumerC.class}, Void.TYPE);
            return;
        }
        // Visits items in insertion order. If the consumer calls putItem or removeItem on this key
        // during the loop, the ArrayList iterator throws ConcurrentModificationException.
        List<V> list = (List) get(key);
        if (list != null) {
            for (V v : list) {
                consumer.accept(v);
            }
        }
    }
}
