/*
 * Builds a paged RecyclerView list. The view model owns a DelegatePagingAdapter that takes itself
 * as delegate, so the adapter's diffing, view-type and view-holder calls come back to this class.
 * bind attaches that adapter to a RecyclerView. load builds a listing, with this object as the
 * load callback, and registers it with PagingViewModel, which republishes the listing's streams.
 * Subclasses supply getViewType, and each view type they return must be a key in the factories
 * map.
 */
package com.ss.android.ugc.core.paging.viewmodel;

import android.arch.paging.PagedList;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.paging.adapter.DelegatePagingAdapter;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class AdapterViewModel<T> extends PagingViewModel<T>
        implements DelegatePagingAdapter.Delegate<T>, PagingLoadCallback<T> {
    /**
     * Each patchable method first passes its arguments and this field to PatchProxy.isSupport.
     * When that returns true, the call goes to PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as both page size and prefetch distance when load builds its config, so a new value
     * only applies to listings built by a later load.
     */
    private int pageSize = 12;
    private DelegatePagingAdapter<T> adapter;
    private Map<Integer, Provider<IViewHolderFactory>> factories;

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Handed unchanged to every factory's create call, so subclasses override it to give view
     * holders extra arguments.
     */
    public Object[] getPayload() {
        return null;
    }

    public AdapterViewModel(Map<Integer, Provider<IViewHolderFactory>> factories) {
        this.factories = factories;
        // The adapter keeps this object as its delegate and lives as long as the view model, so
        // bind can be called again, for example after view recreation.
        adapter = new DelegatePagingAdapter<>(this);
    }

    public void bind(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 3475, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 3475, new Class[]{RecyclerView.class}, Void.TYPE);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // Identity, not equality: a reloaded page of equal but new objects is diffed as removals
        // plus insertions.
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return PatchProxy.isSupport(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 3476, new Class[]{Object.class, Object.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 3476, new Class[]{Object.class, Object.class}, Boolean.TYPE)).booleanValue() : oldItem.equals(newItem);
    }

    @Override
    public abstract int getViewType(int position, T obj);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3477, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3477, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // For example, if getViewType returns 2, the provider under key 2 yields a factory whose
        // create builds the holder with parent and the payload.
        return this.factories.get(Integer.valueOf(viewType)).get().create(parent, getPayload());
    }

    /**
     * Does nothing here, so subclasses override it to fill the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, T item) {
    }

    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3478, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3478, new Class[0], Void.TYPE);
        } else {
            // Placeholders are off, so the list holds only loaded items. With the default 12, the
            // next page is requested once the view is within 12 items of the end. Calling load
            // again registers a new listing in place of the old one.
            register(new LiveDataBuilder()
                    .loadMoreCallback(this)
                    .pageConfig(new PagedList.Config.Builder()
                            .setEnablePlaceholders(false)
                            .setPageSize(getPageSize())
                            .setPrefetchDistance(getPageSize())
                            .build()
                    )
                    .build());
        }
    }
}
