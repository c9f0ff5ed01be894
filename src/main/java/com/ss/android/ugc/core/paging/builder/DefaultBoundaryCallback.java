/*
 * Boundary callback that turns PagedList edge events into LiveData flags: an empty initial load
 * posts true to empty, and reaching the last item posts false to hasMore. Both LiveData objects
 * come from the caller, so the caller's observers receive these signals.
 */
package com.ss.android.ugc.core.paging.builder;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultBoundaryCallback<V> extends PagedList.BoundaryCallback<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These initial instances are replaced in the constructor by the caller's objects.
     */
    private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private MutableLiveData<Boolean> empty = new MutableLiveData<>();

    @Override
    public void onZeroItemsLoaded() {
        // When a Robust patch is installed for this method, the call is routed to it and the body
        // below is skipped; the same check guards onItemAtEndLoaded.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3399, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3399, new Class[0], Void.TYPE);
        } else {
            super.onZeroItemsLoaded();
            // postValue lets the paging library call this from a background thread; observers get
            // the value on the main thread.
            empty.postValue(true);
        }
    }

    @Override
    public void onItemAtEndLoaded(@NonNull V itemAtEnd) {
        if (PatchProxy.isSupport(new Object[]{itemAtEnd}, this, changeQuickRedirect, false, 3400, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemAtEnd}, this, changeQuickRedirect, false, 3400, new Class[]{Object.class}, Void.TYPE);
        } else {
            super.onItemAtEndLoaded(itemAtEnd);
            hasMore.postValue(false);
        }
    }

    public DefaultBoundaryCallback(MutableLiveData<Boolean> hasMore, MutableLiveData<Boolean> empty) {
        this.hasMore = hasMore;
        this.empty = empty;
    }
}
