/*
 * A copy-on-write list that silently refuses null and duplicate elements. add goes through
 * addIfAbsent, and contains and remove answer false for null without touching the backing array.
 * addAll sends every element through add, so the same rules hold for bulk inserts.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class NoNullRepeatList<T> extends CopyOnWriteArrayList<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public boolean add(T object) {
    if (PatchProxy.isSupport(new Object[] {object}, this, changeQuickRedirect, false, 4150, new Class[] {Object.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {object}, this, changeQuickRedirect, false, 4150, new Class[] {Object.class}, Boolean.TYPE)).booleanValue();
    } else {
      // Equality is decided by equals, so an element equal to one already stored is rejected and
      // false is returned, just as for null.
      return object != null ? super.addIfAbsent(object) : false;
    }
  }

  public boolean contains(Object object) {
    if (PatchProxy.isSupport(new Object[] {object}, this, changeQuickRedirect, false, 4153, new Class[] {Object.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {object}, this, changeQuickRedirect, false, 4153, new Class[] {Object.class}, Boolean.TYPE)).booleanValue();
    } else {
      return object != null && super.contains(object);
    }
  }

  public boolean remove(Object object) {
    if (PatchProxy.isSupport(new Object[] {object}, this, changeQuickRedirect, false, 4151, new Class[] {Object.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {object}, this, changeQuickRedirect, false, 4151, new Class[] {Object.class}, Boolean.TYPE)).booleanValue();
    } else {
      return object != null && super.remove(object);
    }
  }

  public boolean addAll(Collection<? extends T> c) {
    if (PatchProxy.isSupport(new Object[] {c}, this, changeQuickRedirect, false, 4152, new Class[] {Collection.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {c}, this, changeQuickRedirect, false, 4152, new Class[] {Collection.class}, Boolean.TYPE)).booleanValue();
    } else {
      // A null collection throws NullPointerException here. Each add copies the backing array, so
      // adding n elements makes n copies.
      Iterator<? extends T> iterator = c.iterator();

      while(iterator.hasNext()) {
        T each = iterator.next();
        this.add(each);
      }

      // Returns true even when every element was null or already present, so the result does not
      // show whether the list changed.
      return true;
    }
  }
}
