/*
 * Defines the contract for a paged list source: LiveData for network and refresh status, the
 * pages, the more-data and empty flags and item-change positions. It also defines refresh, retry
 * and update commands and positional read and edit operations on the items.
 */
package com.ss.android.ugc.core.paging;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.network.NetworkStat;

import java.util.List;

public interface Listing<T> {
  LiveData<NetworkStat> getNetworkStat();

  LiveData<PagedList<T>> getPageList();

  LiveData<NetworkStat> getRefreshStat();

  LiveData<Boolean> hasMore();

  LiveData<Boolean> isEmpty();

  LiveData<Integer> updateAdapterItemEvent();

  void refresh();

  void retry();

  int size();

  void update();

  T find(Predicate<T> predicate);

  int indexOf(T data);

  void remove(int position);

  void updateAdapterItem(int position);

  T get(int position);

  void remove(T data);

  void add(int position, List<T> data);

  void add(int position, T data);

  void put(int index, T data);
}
