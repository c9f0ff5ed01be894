// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.collection): a Set
// kept as the keys of the given map (a WeakHashMap gives a set of weakly held elements).
package com.bytedance.common.utility.collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapBackedSet<E> extends AbstractSet<E> {
    private final Map<E, Boolean> map;

    public MapBackedSet(Map<E, Boolean> map) {
        this.map = map;
    }

    @Override
    public boolean add(E e) {
        return map.put(e, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object o) {
        return map.remove(o) != null;
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
