// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.collection): a set of
// listeners, iterated in the order they were added.
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerContainer<E> implements Iterable<E> {
    private final Set<E> listeners = new LinkedHashSet<>();

    public synchronized void add(E listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(E listener) {
        listeners.remove(listener);
    }

    public synchronized boolean contains(E listener) {
        return listeners.contains(listener);
    }

    /** Iterates over a snapshot, so listeners may remove themselves while being called. */
    @Override
    public synchronized Iterator<E> iterator() {
        return new ArrayList<>(listeners).iterator();
    }
}
