/*
 * Backs a listing with a ListCache so item reads and edits work, delegating every item method to
 * the cache under the single key taken from the builder at construction. Reads such as size, get,
 * find and indexOf go straight to the cache. Each edit changes the cached list first and then
 * calls update(), so subscribers of the update subject learn of the change. Each method still
 * checks its own hot-patch redirect before doing any of this.
 */
package com.ss.android.ugc.core.paging;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;

import java.util.List;

public class MutableListing<CacheKey, T> extends DefaultListing<T> {
  /**
   * Hides DefaultListing.changeQuickRedirect: inherited methods check the parent's field, while
   * the overrides in this class check this one.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private ListCache<CacheKey, T> cache;
  /**
   * Fixed at construction; every call reads or edits only the list stored under this key.
   */
  private CacheKey key;

  @Override
  public int size() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3326, new Class[0], Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3326, new Class[0], Integer.TYPE)).intValue();
    }
    return this.cache.size(this.key);
  }

  @Override
  public T find(Predicate<T> predicate) {
    if (PatchProxy.isSupport(new Object[]{predicate}, this, changeQuickRedirect, false, 3325, new Class[]{Predicate.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{predicate}, this, changeQuickRedirect, false, 3325, new Class[]{Predicate.class}, Object.class);
    }
    return this.cache.find(this.key, predicate);
  }

  @Override
  public int indexOf(T data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3324, new Class[]{Object.class}, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3324, new Class[]{Object.class}, Integer.TYPE)).intValue();
    }
    return this.cache.indexOf(this.key, data);
  }

  @Override
  public void remove(T data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3322, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3322, new Class[]{Object.class}, Void.TYPE);
      // The patched path returns before update(), so a patch replacing this method must send its
      // own notification if subscribers need one.
      return;
    }
    this.cache.delete(this.key, data);
    // Notifying only after the delete means any subscriber that reads the cache sees it without
    // the removed item.
    update();
  }

  @Override
  public T get(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3323, new Class[]{Integer.TYPE}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3323, new Class[]{Integer.TYPE}, Object.class);
    }
    return this.cache.get(this.key, position);
  }

  @Override
  public void remove(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3321, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3321, new Class[]{Integer.TYPE}, Void.TYPE);
      return;
    }
    this.cache.delete(this.key, position);
    update();
  }

  /**
   * super runs first and reads the shared streams from this same builder, which must therefore be
   * usable as a DataBuilder; key and cache are then taken from it.
   */
  public MutableListing(LiveDataWithCacheBuilder<CacheKey, T> builder, LiveData<PagedList<T>> liveData) {
    super(builder, liveData);
    this.key = builder.key();
    this.cache = builder.dataCache();
  }

  @Override
  public void add(int position, T data) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), data}, this, changeQuickRedirect, false, 3318, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), data}, this, changeQuickRedirect, false, 3318, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
      return;
    }
    // Single-item and list inserts call different cache.insert overloads, and each call sends one
    // update signal, so adding a list of three items notifies once, not three times.
    this.cache.insert(this.key, position, data);
    update();
  }

  @Override
  public void put(int index, T data) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), data}, this, changeQuickRedirect, false, 3320, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), data}, this, changeQuickRedirect, false, 3320, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
      return;
    }
    // Unlike add, this goes through cache.put at the given index; how an out-of-range index is
    // handled is left to the cache.
    this.cache.put(this.key, index, data);
    update();
  }

  @Override
  public void add(int position, List<T> list) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), list}, this, changeQuickRedirect, false, 3319, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), list}, this, changeQuickRedirect, false, 3319, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
      return;
    }
    this.cache.insert(this.key, position, list);
    update();
  }
}
