/*
 * ArrayList whose overridden operations are all declared synchronized, so calls from different
 * threads take turns on the list's own monitor, and a write made under the lock is visible to the
 * next reader. Each override first asks PatchProxy whether a hot patch is loaded for its id; if
 * so, the patched code runs and its result is returned, and otherwise the call goes straight to
 * the ArrayList implementation. Locking is per call only: a check-then-act sequence such as `if
 * (!contains(x)) add(x)` must be wrapped in `synchronized (list)` by the caller to stay atomic.
 */
package com.ss.android.ugc.live.app.mainprocess.hook.vivobug;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class SynchronizedArrayList<T> extends ArrayList<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public SynchronizedArrayList() {}

    /**
     * A negative initialCapacity makes ArrayList throw IllegalArgumentException; 0 is allowed and
     * the list grows on the first add.
     */
    public SynchronizedArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Copies c's elements in c's iteration order; no lock is held for this, because the new list
     * is not yet visible to other threads.
     */
    public SynchronizedArrayList(@NonNull Collection<? extends T> c) {
        super(c);
    }

    @Override
    public synchronized void clear() {
        // This check-and-dispatch pattern repeats in every override, each with its own fixed id;
        // the lock is already held while it runs, so a patched body is serialized too.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6581, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6581, new Class[]{}, Void.TYPE);
            return;
        }
        super.clear();
    }

    @Override
    public synchronized Object clone() {
        // Runs under the lock, so the shallow copy sees a consistent snapshot; the copy keeps this
        // runtime class and shares the element objects with the original.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6572, new Class[]{}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6572, new Class[]{}, Object.class) : super.clone();
    }

    @Override
    public synchronized boolean isEmpty() {
        // Synchronizing even these reads ensures they see sizes written by other threads under the
        // same monitor.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6568, new Class[]{}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6568, new Class[]{}, Boolean.TYPE)).booleanValue() : super.isEmpty();
    }

    @Override
    @NonNull
    public synchronized Iterator<T> iterator() {
        // The lock covers only creating the iterator; a walk through it is unguarded, so a
        // traversing caller must hold `synchronized (list)` for the whole loop, or a concurrent
        // change can throw ConcurrentModificationException.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6589, new Class[0], Iterator.class) ? (Iterator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6589, new Class[0], Iterator.class) : super.iterator();
    }

    @Override
    @NonNull
    public synchronized ListIterator<T> listIterator() {
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6588, new Class[]{}, ListIterator.class) ? (ListIterator) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6588, new Class[]{}, ListIterator.class) : super.listIterator();
    }

    @Override
    public synchronized int size() {
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6567, new Class[]{}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6567, new Class[]{}, Integer.TYPE)).intValue() : super.size();
    }

    @Override
    public synchronized Spliterator<T> spliterator() {
        // As with the iterators, the spliterator is created under the lock but traverses without
        // it.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6592, new Class[]{}, Spliterator.class) ? (Spliterator) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6592, new Class[]{}, Spliterator.class) : super.spliterator();
    }

    @Override
    public synchronized Object[] toArray() {
        // Returns a new array sized to the current element count, taken atomically with respect to
        // other synchronized calls.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6573, new Class[]{}, Object[].class) ? (Object[]) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6573, new Class[]{}, Object[].class) : super.toArray();
    }

    @Override
    public synchronized void trimToSize() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 6565, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 6565, new Class[]{}, Void.TYPE);
            return;
        }
        super.trimToSize();
    }

    @Override
    @TargetApi(24)
    public synchronized void forEach(Consumer<? super T> action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 6591, new Class[]{Consumer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 6591, new Class[]{Consumer.class}, Void.TYPE);
            return;
        }
        super.forEach(action);
    }

    @Override
    @TargetApi(24)
    public synchronized void replaceAll(UnaryOperator<T> operator) {
        if (PatchProxy.isSupport(new Object[]{operator}, this, changeQuickRedirect, false, 6594, new Class[]{UnaryOperator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{operator}, this, changeQuickRedirect, false, 6594, new Class[]{UnaryOperator.class}, Void.TYPE);
            return;
        }
        super.replaceAll(operator);
    }

    @Override
    @TargetApi(24)
    public synchronized void sort(Comparator<? super T> comparator) {
        if (PatchProxy.isSupport(new Object[]{comparator}, this, changeQuickRedirect, false, 6595, new Class[]{Comparator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comparator}, this, changeQuickRedirect, false, 6595, new Class[]{Comparator.class}, Void.TYPE);
            return;
        }
        super.sort(comparator);
    }

    @Override
    public synchronized boolean contains(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 6569, new Class[]{Object.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 6569, new Class[]{Object.class}, Boolean.TYPE)).booleanValue() : super.contains(o);
    }

    @Override
    public synchronized void ensureCapacity(int minCapacity) {
        // minCapacity is boxed only to pass it to PatchProxy; a value at or below the current
        // capacity leaves the backing array as it is.
        if (PatchProxy.isSupport(new Object[]{new Integer(minCapacity)}, this, changeQuickRedirect, false, 6566, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(minCapacity)}, this, changeQuickRedirect, false, 6566, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.ensureCapacity(minCapacity);
    }

    @Override
    public synchronized T get(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException; the monitor is released
        // as the exception leaves the method.
        return PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6575, new Class[]{Integer.TYPE}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6575, new Class[]{Integer.TYPE}, Object.class) : super.get(index);
    }

    @Override
    public synchronized int indexOf(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 6570, new Class[]{Object.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 6570, new Class[]{Object.class}, Integer.TYPE)).intValue() : super.indexOf(o);
    }

    @Override
    public synchronized int lastIndexOf(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 6571, new Class[]{Object.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 6571, new Class[]{Object.class}, Integer.TYPE)).intValue() : super.lastIndexOf(o);
    }

    @Override
    @NonNull
    public synchronized ListIterator<T> listIterator(int index) {
        // index may be 0 to size inclusive; the returned iterator is unguarded in the same way as
        // iterator().
        return PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6587, new Class[]{Integer.TYPE}, ListIterator.class) ? (ListIterator) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6587, new Class[]{Integer.TYPE}, ListIterator.class) : super.listIterator(index);
    }

    @Override
    public synchronized T remove(int index) {
        // Overloaded with remove(Object): a call with a boxed Integer argument picks
        // remove(Object) and removes by value, while a plain int picks this method and removes by
        // position.
        return PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6579, new Class[]{Integer.TYPE}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6579, new Class[]{Integer.TYPE}, Object.class) : super.remove(index);
    }

    @Override
    public synchronized boolean removeAll(Collection<?> c) {
        return PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, 6585, new Class[]{Collection.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, 6585, new Class[]{Collection.class}, Boolean.TYPE)).booleanValue() : super.removeAll(c);
    }

    @Override
    @TargetApi(24)
    public synchronized boolean removeIf(Predicate<? super T> filter) {
        // Returns true only if at least one element matched and was removed; the filter runs while
        // the lock is held.
        return PatchProxy.isSupport(new Object[]{filter}, this, changeQuickRedirect, false, 6593, new Class[]{Predicate.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{filter}, this, changeQuickRedirect, false, 6593, new Class[]{Predicate.class}, Boolean.TYPE)).booleanValue() : super.removeIf(filter);
    }

    @Override
    public synchronized boolean retainAll(Collection<?> c) {
        return PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, 6586, new Class[]{Collection.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, 6586, new Class[]{Collection.class}, Boolean.TYPE)).booleanValue() : super.retainAll(c);
    }

    @Override
    public synchronized <T1> T1[] toArray(T1[] a) {
        // If a has room, elements fill it from index 0, and a is returned with a[size] set to null
        // when a is longer; for example, size 2 with a of length 5 fills a[0] and a[1] and nulls
        // a[2]. Otherwise a new array of a's runtime type is returned.
        return PatchProxy.isSupport(new Object[]{a}, this, changeQuickRedirect, false, 6574, new Class[]{Object[].class}, Object[].class) ? (T1[]) ((Object[]) PatchProxy.accessDispatch(new Object[]{a}, this, changeQuickRedirect, false, 6574, new Class[]{Object[].class}, Object[].class)) : super.toArray(a);
    }

    @Override
    public synchronized boolean add(T t) {
        return PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 6577, new Class[]{Object.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 6577, new Class[]{Object.class}, Boolean.TYPE)).booleanValue() : super.add(t);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends T> c) {
        // c is read while this list's monitor is held but not c's own lock, so c must not change
        // during the call.
        return PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, false, 6582, new Class[]{Collection.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, false, 6582, new Class[]{Collection.class}, Boolean.TYPE)).booleanValue() : super.addAll(c);
    }

    @Override
    public synchronized boolean remove(Object o) {
        return PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 6580, new Class[]{Object.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 6580, new Class[]{Object.class}, Boolean.TYPE)).booleanValue() : super.remove(o);
    }

    @Override
    public synchronized void add(int index, T element) {
        // index may equal size, which appends; anything above size or below 0 throws
        // IndexOutOfBoundsException.
        if (PatchProxy.isSupport(new Object[]{new Integer(index), element}, this, changeQuickRedirect, false, 6578, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), element}, this, changeQuickRedirect, false, 6578, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        super.add(index, element);
    }

    @Override
    public synchronized boolean addAll(int index, Collection<? extends T> c) {
        return PatchProxy.isSupport(new Object[]{new Integer(index), c}, this, changeQuickRedirect, false, 6583, new Class[]{Integer.TYPE, Collection.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(index), c}, this, changeQuickRedirect, false, 6583, new Class[]{Integer.TYPE, Collection.class}, Boolean.TYPE)).booleanValue() : super.addAll(index, c);
    }

    @Override
    public synchronized void removeRange(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 6584, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 6584, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public synchronized T set(int index, T element) {
        // Returns the element that was at index before the replacement; the list's size does not
        // change.
        return PatchProxy.isSupport(new Object[]{new Integer(index), element}, this, changeQuickRedirect, false, 6576, new Class[]{Integer.TYPE, Object.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{new Integer(index), element}, this, changeQuickRedirect, false, 6576, new Class[]{Integer.TYPE, Object.class}, Object.class) : super.set(index, element);
    }

    @Override
    public synchronized List<T> subList(int fromIndex, int toIndex) {
        // The returned view shares this list's storage but not its lock, so reads and writes
        // through it are not synchronized; a structural change made to this list afterwards makes
        // the view throw ConcurrentModificationException.
        return PatchProxy.isSupport(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 6590, new Class[]{Integer.TYPE, Integer.TYPE}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 6590, new Class[]{Integer.TYPE, Integer.TYPE}, List.class) : super.subList(fromIndex, toIndex);
    }
}
