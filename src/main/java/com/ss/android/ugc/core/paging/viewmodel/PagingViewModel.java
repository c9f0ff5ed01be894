/*
 * Keeps UI-facing LiveData that stays the same while the paged Listing behind it is swapped.
 * register detaches its observers from the previous listing and attaches them to the new one with
 * observeForever. Each observer copies the listing's values into the matching field here, so the
 * UI can observe before any listing exists. Commands such as retry, refresh, get, find, indexOf,
 * remove and add go to the current listing. With none registered, they do nothing or return false,
 * null or -1.
 */
package com.ss.android.ugc.core.paging.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.support.annotation.MainThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class PagingViewModel<T> extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are never reset on register, so after a swap they keep the old listing's last
     * values until the new listing emits.
     */
    private MutableLiveData<NetworkStat> networkState = new MutableLiveData<>();
    private MutableLiveData<NetworkStat> refreshState = new MutableLiveData<>();
    private MutableLiveData<Boolean> empty = new MutableLiveData<>();
    private MutableLiveData<Boolean> more = new MutableLiveData<>();
    private MutableLiveData<Integer> updateAdapterItem = new MutableLiveData<>();
    private MutableLiveData<PagedList<T>> listData = new MutableLiveData<>();

    /**
     * Null until register is called, and null again after register(null).
     */
    private Listing<T> listing;

    /**
     * The getters expose the fields as read-only LiveData, so only the observers below can change
     * their values.
     */
    public LiveData<Boolean> hasMore() {
        return more;
    }

    public LiveData<Boolean> isDataEmpty() {
        return empty;
    }

    public Listing<T> listing() {
        return listing;
    }

    public LiveData<PagedList<T>> liveData() {
        return listData;
    }

    public LiveData<NetworkStat> networkStat() {
        return networkState;
    }

    public LiveData<NetworkStat> refreshStat() {
        return refreshState;
    }

    public LiveData<Integer> updateAdapterItem() {
        return updateAdapterItem;
    }

    /** Tells the adapter the item at position changed: through the bound listing, or directly before one is bound. */
    public void updateAdapterItem(int position) {
        if (listing != null) {
            listing.updateAdapterItem(position);
        } else {
            updateAdapterItem.setValue(position);
        }
    }

    /** Hook for pages that load their next page by themselves; the plain view model waits for the list to ask. */
    public void checkLoadMoreAuto() {
    }

    /**
     * Without a registered listing, this is a silent no-op.
     */
    public void retry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3482, new Class[0], Void.TYPE);
        } else if (listing != null) {
            listing.retry();
        }
    }

    /**
     * As with retry, nothing happens and nothing is reported when no listing is registered.
     */
    public void update() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3480, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3480, new Class[0], Void.TYPE);
        } else if (listing != null) {
            this.listing.update();
        }
    }

    public boolean refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3481, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3481, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean refreshed;
        // A refresh is refused while the last refresh state seen is loading, so overlapping
        // refreshes are not started. The return value tells the caller whether one was actually
        // requested.
        if (this.refreshState.getValue() != null && this.refreshState.getValue().isLoading()) {
            refreshed = false;
        } else if (this.listing == null) {
            refreshed = false;
        } else {
            this.listing.refresh();
            refreshed = true;
        }
        return refreshed;
    }

    /**
     * Returns null without a listing. Which index values are valid is up to the listing.
     */
    public T get(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3487, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3487, new Class[]{Integer.TYPE}, Object.class);
        } else if (listing() != null) {
            return listing().get(index);
        } else {
            return null;
        }
    }

    public T find(Predicate<T> predicate) {
        if (PatchProxy.isSupport(new Object[]{predicate}, this, changeQuickRedirect, false, 3489, new Class[]{Predicate.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{predicate}, this, changeQuickRedirect, false, 3489, new Class[]{Predicate.class}, Object.class);
        } else if (listing() != null) {
            return listing().find(predicate);
        } else {
            return null;
        }
    }

    /**
     * The -1 is the same not-found value callers would check for from the listing.
     */
    public int indexOf(T obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 3488, new Class[]{Object.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 3488, new Class[]{Object.class}, Integer.TYPE)).intValue();
        } else if (listing() != null) {
            return listing().indexOf(obj);
        } else {
            return -1;
        }
    }

    public void remove(T obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 3486, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 3486, new Class[]{Object.class}, Void.TYPE);
        } else if (listing() != null && obj != null) {
            listing().remove(obj);
        }
    }

    public void remove(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 3485, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 3485, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (listing() != null) {
            listing().remove(pos);
        }
    }

    public void add(int pos, T item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 3484, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 3484, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (listing() != null) {
            listing().add(pos, item);
        }
    }

    /**
     * observeForever and removeObserver must run on the main thread. These observers are not tied
     * to a lifecycle, so they stay attached until register is called with another listing or null.
     */
    @MainThread
    public void register(Listing<T> listing) {
        if (PatchProxy.isSupport(new Object[]{listing}, this, changeQuickRedirect, false, 3479, new Class[]{Listing.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listing}, this, changeQuickRedirect, false, 3479, new Class[]{Listing.class}, Void.TYPE);
            return;
        }
        if (this.listing != null) {
            // Detaching has to happen before the field is overwritten, since the old listing can't
            // be reached from here afterwards. Removal works only because the same final observer
            // instances were added.
            this.listing.getNetworkStat().removeObserver(this.networkObserver);
            this.listing.getRefreshStat().removeObserver(this.refreshObserver);
            this.listing.getPageList().removeObserver(this.dataObserver);
            this.listing.isEmpty().removeObserver(this.emptyObserver);
            this.listing.hasMore().removeObserver(this.moreObserver);
            this.listing.updateAdapterItemEvent().removeObserver(this.updateAdapterItemObserver);
        }
        this.listing = listing;
        // Passing null just detaches everything and leaves the view model without a listing.
        if (this.listing != null) {
            this.listing.getNetworkStat().observeForever(this.networkObserver);
            this.listing.getRefreshStat().observeForever(this.refreshObserver);
            this.listing.getPageList().observeForever(this.dataObserver);
            this.listing.isEmpty().observeForever(this.emptyObserver);
            this.listing.hasMore().observeForever(this.moreObserver);
            this.listing.updateAdapterItemEvent().observeForever(this.updateAdapterItemObserver);
        }
    }

    /**
     * postValue lets the source emit from any thread. Values posted before the main thread runs
     * are merged. Update positions are set directly instead, so each one reaches observers.
     */
    private final Observer<NetworkStat> networkObserver = stat -> networkState.postValue(stat);
    /**
     * These fields are set during construction, before register can be called on the object, so
     * register never sees a null observer.
     */
    private final Observer<NetworkStat> refreshObserver = stat -> this.refreshState.postValue(stat);
    private final Observer<PagedList<T>> dataObserver = list -> this.listData.postValue(list);
    private final Observer<Boolean> emptyObserver = isEmpty -> this.empty.postValue(isEmpty);
    private final Observer<Boolean> moreObserver = hasMore -> this.more.postValue(hasMore);
    private final Observer<Integer> updateAdapterItemObserver = position -> this.updateAdapterItem.setValue(position);
}
