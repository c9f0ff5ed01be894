/*
 * Exposes a paged list's state and commands that a DataBuilder sets up: the constructor copies the
 * builder's status LiveData objects and request subjects, and the getters hand them out typed as
 * LiveData. refresh, retry and update only push a signal into the matching subject, so the actual
 * work is done by whatever subscribes to it. updateAdapterItem posts a position for observers.
 * Apart from the constructor and getters, each method first asks the Robust PatchProxy whether a
 * hot patch replaces it, and if so returns the patch's result instead of running its own body.
 */
package com.ss.android.ugc.core.paging;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.paging.builder.DataBuilder;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

// Item access and mutation are unsupported here unless a hot patch handles them; subclasses provide them.
public class DefaultListing<T> implements Listing<T> {
  /**
   * PatchProxy.isSupport consults this static field, and while no patch has filled it, each method
   * runs its own body below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private MutableLiveData<com.ss.android.ugc.core.network.NetworkStat> networkStat;
  private MutableLiveData<com.ss.android.ugc.core.network.NetworkStat> refreshStat;
  private MutableLiveData<Boolean> hasMore;
  /**
   * Used as event channels: refresh, retry and update always emit 0, so the value carries no data,
   * only the fact that a request was made.
   */
  private PublishSubject<Integer> refresh;
  private PublishSubject<Integer> retry;
  private PublishSubject<Integer> update;
  /**
   * The paged list comes from the constructor argument, not from the builder.
   */
  private LiveData<PagedList<T>> liveData;
  private MutableLiveData<Boolean> empty;
  private MutableLiveData<Integer> updateAdapterItem;

  /**
   * The getters return the stored MutableLiveData under the LiveData type, so callers going
   * through Listing can observe values but not set them.
   */
  @Override
  public LiveData<com.ss.android.ugc.core.network.NetworkStat> getNetworkStat() {
    return networkStat;
  }

  @Override
  public LiveData<PagedList<T>> getPageList() {
    return liveData;
  }

  @Override
  public LiveData<com.ss.android.ugc.core.network.NetworkStat> getRefreshStat() {
    return refreshStat;
  }

  @Override
  public LiveData<Boolean> hasMore() {
    return hasMore;
  }

  @Override
  public LiveData<Boolean> isEmpty() {
    return empty;
  }

  @Override
  public LiveData<Integer> updateAdapterItemEvent() {
    return updateAdapterItem;
  }

  @Override
  public void refresh() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3305, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3305, new Class[0], Void.TYPE);
      return;
    }
    // A PublishSubject delivers only to observers already subscribed at this moment, so a refresh
    // requested before anything subscribes to this subject is dropped rather than queued.
    refresh.onNext(0);
  }

  @Override
  public void retry() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3306, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3306, new Class[0], Void.TYPE);
      return;
    }
    // Same fire-and-forget signal as refresh, sent on the retry subject; what a retry actually
    // does is decided by its subscriber.
    retry.onNext(0);
  }

  @Override
  public int size() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3317, new Class[0], Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3317, new Class[0], Integer.TYPE)).intValue();
    }
    throw new RuntimeException("unsupported operation");
  }

  @Override
  public void update() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0], Void.TYPE);
      return;
    }
    // MutableListing calls this after each cache edit, so subscribers of the update subject hear
    // of every change made through those methods.
    this.update.onNext(Integer.valueOf(0));
  }

  @Override
  public T find(Predicate<T> predicate) {
    if (PatchProxy.isSupport(new Object[]{predicate}, this, changeQuickRedirect, false, 3316, new Class[]{Predicate.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{predicate}, this, changeQuickRedirect, false, 3316, new Class[]{Predicate.class}, Object.class);
    }
    throw new RuntimeException("unsupported operation");
  }

  @Override
  public int indexOf(T data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3315, new Class[]{Object.class}, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3315, new Class[]{Object.class}, Integer.TYPE)).intValue();
    }
    throw new RuntimeException("unsupported operation");
  }

  /**
   * For a Listing<Integer>, remove(5) binds to this overload rather than remove(T), because Java
   * picks an exact primitive match before trying boxing; pass Integer.valueOf(5) to remove by
   * value.
   */
  @Override
  public void remove(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3312, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3312, new Class[]{Integer.TYPE}, Void.TYPE);
    } else {
      throw new RuntimeException("unsupported operation");
    }
  }

  @Override
  public void updateAdapterItem(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3308, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3308, new Class[]{Integer.TYPE}, Void.TYPE);
    } else {
      // LiveData.setValue must run on the main thread, and LiveData keeps only the latest value:
      // an inactive observer gets just the most recent position when it becomes active, and a
      // newly added observer still receives the last position set.
      this.updateAdapterItem.setValue(Integer.valueOf(position));
    }
  }

  @Override
  public T get(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3314, new Class[]{Integer.TYPE}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3314, new Class[]{Integer.TYPE}, Object.class);
    }
    throw new RuntimeException("unsupported operation");
  }

  @Override
  public void remove(T data) {
    if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 3313, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 3313, new Class[]{Object.class}, Void.TYPE);
    } else {
      throw new RuntimeException("unsupported operation");
    }
  }

  /**
   * Each builder accessor is called once and its result is kept, so signals sent here reach
   * subscribers of the subject that builder.refresh(), retry() or update() returned, and values
   * posted to those status objects show up through the getters.
   */
  public DefaultListing(DataBuilder<T> builder, LiveData<PagedList<T>> liveData) {
    this.networkStat = builder.networkState();
    this.refreshStat = builder.refreshState();
    this.hasMore = builder.hasMore();
    this.refresh = builder.refresh();
    this.retry = builder.retry();
    this.update = builder.update();
    this.liveData = liveData;
    this.empty = builder.empty();
    this.updateAdapterItem = builder.updateAdapterItem();
  }

  /**
   * Without a patch this throws like the other item methods; MutableListing overrides it to insert
   * into its cache.
   */
  @Override
  public void add(int position, List<T> data) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), data}, this, changeQuickRedirect, false, 3310, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), data}, this, changeQuickRedirect, false, 3310, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
    } else {
      throw new RuntimeException("unsupported operation");
    }
  }

  @Override
  public void add(int position, T data) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), data}, this, changeQuickRedirect, false, 3309, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), data}, this, changeQuickRedirect, false, 3309, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
    } else {
      throw new RuntimeException("unsupported operation");
    }
  }

  @Override
  public void put(int index, T data) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), data}, this, changeQuickRedirect, false, 3311, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), data}, this, changeQuickRedirect, false, 3311, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
    } else {
      throw new RuntimeException("unsupported operation");
    }
  }
}
