/*
 * Bounded LinkedList: after each add, and after each addAll at an index, elements are dropped from
 * the head until at most max remain.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.LinkedList;

public class MaxSizeList<T> extends LinkedList<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private void trim() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4145, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4145, new Class[0], Void.TYPE);
    } else {
      // Removal is always from the front: with max 3, adding d to [a, b, c] gives [b, c, d], and a
      // max of 0 or less empties the list.
      while (size() > max) {
        removeFirst();
      }
    }
  }

  private final int max;

  public MaxSizeList(int max) {
    this.max = max;
  }

  @Override public boolean add(T t) {
    if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 4143, new Class[]{Object.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 4143, new Class[]{Object.class}, Boolean.TYPE);
    } else {
      boolean result = super.add(t);
      trim();
      return result;
    }
  }

  @Override public boolean addAll(int index, Collection<? extends T> c) {
    if (PatchProxy.isSupport(new Object[]{index, c}, this, changeQuickRedirect, false, 4144, new Class[]{Integer.TYPE, Collection.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{index, c}, this, changeQuickRedirect, false, 4144, new Class[]{Integer.TYPE, Collection.class}, Boolean.TYPE);
    } else {
      // Trimming ignores the index, so with max 3, addAll(0, [x]) on [a, b, c] leaves [a, b, c],
      // while the returned flag still reports the insert.
      boolean result = super.addAll(index, c);
      trim();
      return result;
    }
  }
}
